# Fails the build when an entry of the committed R.java (first argument) differs from the id that
# aapt gave it (aapt's own R.java for the app, second argument), or is missing from the table.
import re, sys


def entries(path):
    out, cls = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.search(r'static final class (\w+)', line)
        if m:
            cls = m.group(1)
            continue
        for name, value in re.findall(r'static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line):
            out[cls + '.' + name] = int(value, 0)
    return out


committed, table = entries(sys.argv[1]), entries(sys.argv[2])
bad = ['%s: R.java %#x, table %s' % (k, v, '%#x' % table[k] if k in table else 'missing')
       for k, v in sorted(committed.items()) if table.get(k) != v]
if bad:
    sys.exit('R.java differs from the resource table:\n  ' + '\n  '.join(bad))
print('checkr: %d R.java entries match the resource table' % len(committed))
