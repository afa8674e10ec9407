# aapt (v1) insists that type 0x01 of a package is attr, while the app's R.java has anim at 0x7f01
# and attr at 0x7f04. aapt.sh links with those two type ids exchanged and this script exchanges
# them back in everything aapt wrote, so that the resource table matches R.java.
#   swaptypes.py public <public.xml> <out.xml>   type ids of public.xml, for the link
#   swaptypes.py apk <res.apk>                    resources.arsc and every binary XML in the apk
#   swaptypes.py java <dir>                       the R.java files aapt generated
import re, struct, sys, zipfile, os, glob

A, B = 0x01, 0x04


def swap_id(v):
    if v >> 24 == 0x7F and (v >> 16) & 0xFF in (A, B):
        return (v & 0xFF00FFFF) | ((B if (v >> 16) & 0xFF == A else A) << 16)
    return v


def swap_text(t):
    return re.sub(r'0x7f0[14][0-9a-fA-F]{4}', lambda m: '0x%08x' % swap_id(int(m.group(0), 16)), t)


class Buf:
    def __init__(self, data):
        self.b = bytearray(data)

    def u8(self, o): return self.b[o]
    def u16(self, o): return struct.unpack_from('<H', self.b, o)[0]
    def u32(self, o): return struct.unpack_from('<I', self.b, o)[0]
    def set_u8(self, o, v): self.b[o] = v
    def set_u32(self, o, v): struct.pack_into('<I', self.b, o, v)

    def fix_id(self, o):
        self.set_u32(o, swap_id(self.u32(o)))

    def fix_value(self, o):  # Res_value: size u16, res0 u8, dataType u8, data u32
        if self.u8(o + 3) in (0x01, 0x02, 0x07, 0x08):
            self.fix_id(o + 4)


def type_strings(buf, pool):
    """Exchanges the names of types A and B in the package's type string pool."""
    count, flags, strings_start = buf.u32(pool + 8), buf.u32(pool + 16), buf.u32(pool + 20)
    utf8 = flags & 0x100

    def span(i):
        o = pool + strings_start + buf.u32(pool + buf.u16(pool + 2) + 4 * i)
        if utf8:
            o += 2 if buf.u8(o) & 0x80 else 1
            n = buf.u8(o)
            if n & 0x80:
                n = ((n & 0x7F) << 8) | buf.u8(o + 1); o += 1
            return o + 1, n
        n = buf.u16(o)
        return o + 2, 2 * n
    (oa, na), (ob, nb) = span(A - 1), span(B - 1)
    assert na == nb, 'type names of different lengths'
    buf.b[oa:oa + na], buf.b[ob:ob + nb] = buf.b[ob:ob + nb], buf.b[oa:oa + na]


def arsc(data):
    buf = Buf(data)
    o = buf.u16(0 + 2)
    while o < len(buf.b):
        typ, hsize, size = buf.u16(o), buf.u16(o + 2), buf.u32(o + 4)
        if typ == 0x0200 and buf.u32(o + 8) == 0x7F:
            type_strings(buf, o + buf.u32(o + 8 + 4 + 256))
            c = o + hsize
            while c < o + size:
                ctyp, chs, csz = buf.u16(c), buf.u16(c + 2), buf.u32(c + 4)
                if ctyp == 0x0202:  # typeSpec
                    buf.set_u8(c + 8, swap_id(0x7F000000 | buf.u8(c + 8) << 16) >> 16 & 0xFF)
                elif ctyp == 0x0201:  # type
                    buf.set_u8(c + 8, swap_id(0x7F000000 | buf.u8(c + 8) << 16) >> 16 & 0xFF)
                    assert not buf.u8(c + 9) & 0x01, 'sparse types are not handled'
                    count, start = buf.u32(c + 12), buf.u32(c + 16)
                    for i in range(count):
                        off = buf.u32(c + chs + 4 * i)
                        if off == 0xFFFFFFFF:
                            continue
                        e = c + start + off
                        esize, eflags = buf.u16(e), buf.u16(e + 2)
                        if eflags & 0x0001:  # map entry: parent, count, then name + Res_value each
                            buf.fix_id(e + 8)
                            m = e + esize
                            for _ in range(buf.u32(e + 12)):
                                buf.fix_id(m)
                                buf.fix_value(m + 4)
                                m += 12
                        else:
                            buf.fix_value(e + esize)
                c += csz
        o += size
    return bytes(buf.b)


def xml(data):
    buf = Buf(data)
    o = buf.u16(2)
    while o < len(buf.b):
        typ, hsize, size = buf.u16(o), buf.u16(o + 2), buf.u32(o + 4)
        if typ == 0x0180:  # resource map
            for p in range(o + hsize, o + size, 4):
                buf.fix_id(p)
        elif typ == 0x0102:  # start element
            ext = o + hsize
            start, asize, acount = buf.u16(ext + 8), buf.u16(ext + 10), buf.u16(ext + 12)
            for i in range(acount):
                buf.fix_value(ext + start + i * asize + 12)
        elif typ == 0x0104:  # CDATA
            buf.fix_value(o + hsize + 4)
        o += size
    return bytes(buf.b)


def apk(path):
    tmp = path + '.tmp'
    with zipfile.ZipFile(path) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename == 'resources.arsc':
                data = arsc(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                data = xml(data)
            zout.writestr(info, data)
    os.replace(tmp, path)


if __name__ == '__main__':
    mode = sys.argv[1]
    if mode == 'public':
        open(sys.argv[3], 'w', encoding='utf-8').write(swap_text(open(sys.argv[2], encoding='utf-8').read()))
    elif mode == 'apk':
        apk(sys.argv[2])
    elif mode == 'java':
        for f in glob.glob(sys.argv[2] + '/**/R.java', recursive=True):
            t = open(f, encoding='utf-8').read()
            open(f, 'w', encoding='utf-8').write(swap_text(t))
