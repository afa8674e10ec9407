#!/bin/bash
# Link app + AAR resources with Debian's aapt (v1) against Debian's framework-res.apk (API 29).
# usage: tools/aapt.sh <basedir> <build-dir>   (run by maven-antrun-plugin in generate-sources)
set -euo pipefail
B=$1; T=$2
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aarfix" "$T/appres" "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
cp -r "$T/aar" "$T/aarfix"
python3 "$B/tools/fixres.py" "$T/aarfix" "$FW"
# aapt wants attr as type 0x01, where R.java has anim: link with the two exchanged (swaptypes.py)
cp -r "$B/src/main/res" "$T/appres"
python3 "$B/tools/swaptypes.py" public "$B/src/main/res/values/public.xml" "$T/appres/values/public.xml"
S=(); PK=()
for d in "$T"/aarfix/*/; do
  [ -d "$d/res" ] && S+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # an R class only for the packages whose compiled code reads <pkg>.R (plus the ones the app's code reads)
  n=0; [ -f "$d/classes.jar" ] && n=$(unzip -p "$d/classes.jar" '*.class' 2>/dev/null | grep -caF "${p//.//}/R\$" || true)
  [ "${n:-0}" -gt 0 ] && PK+=("$p")
done
PK+=(com.intuit.ssp)
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$B/src/main/AndroidManifest.xml" -I "$FW" \
  -S "$T/appres" "${S[@]}" -A "$B/src/main/assets" \
  --extra-packages "$(IFS=:; echo "${PK[*]}")" \
  -J "$T/generated-sources/r" -F "$T/res.apk"
python3 "$B/tools/swaptypes.py" apk "$T/res.apk"
python3 "$B/tools/swaptypes.py" java "$T/generated-sources/r"
python3 "$B/tools/fixr.py" "$T/aarfix/dropped-attrs.txt" "$T/generated-sources/r"
# the app keeps its own hand-written com/jaltevik/headsup/R.java (fixed ids pinned by res/values/public.xml): drop aapt's copy,
# after checking that every entry of the committed R.java has the id that the resource table gives it
mv "$T/generated-sources/r/com/jaltevik/headsup/R.java" "$T/aapt-app-R.java"
python3 "$B/tools/checkr.py" "$B/src/main/java/com/jaltevik/headsup/R.java" "$T/aapt-app-R.java"
echo "aapt: linked $(ls "$T/aarfix" | wc -l) AARs; R for: ${PK[*]}"
