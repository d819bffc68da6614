#!/usr/bin/env python3
"""Adds the app resources that the built sources name and src/main/res lacks, in their plainest form.

Run from the project root after a build has copied the built sources:  python3 tools/gen-res.py [source dir]
(default target/build-src). It only adds: a resource that exists is never changed.
- string / plurals: text made from the name (with %1$s... where callers pass format arguments or format the text
  themselves); a string the code reads as data (DATA) gets its value
- color: one colour per name; dimen, integer, bool: plain values; id: ids.xml
- drawable / mipmap: a small solid PNG placeholder, one colour per name
- font: a copy of a DejaVu font the machine has, under the given name
Layouts, menus, navigation graphs, styles, raw and xml files are written by hand.
"""
import hashlib, os, re, struct, sys, zlib

SRC = sys.argv[1] if len(sys.argv) > 1 else 'target/build-src'
RES = 'src/main/res'
R_NAMES = r'(?<![\w.])(?:com\.valvonix(?:\.[a-z_0-9]+)*\.|io\.refiner\.|ru\.beryukhov\.reactivenetwork\.)?(?:R|ResourceR|TabMoreR|ProfileR|ContactusR|ActiveSessionsR|DomainR|authR)'
REF = re.compile(R_NAMES + r'\.(string|plurals|color|dimen|integer|bool|id|drawable|mipmap|font|array)\.([A-Za-z0-9_]+)')
GET = r'(?:getString|stringResource|getStringResource)\s*\(\s*(?:id\s*=\s*|resId\s*=\s*)?' + R_NAMES + r'\.string\.([A-Za-z0-9_]+)\s*\)'
# strings the code reads as data, not as text: the language code of the default resources
DATA = {'language': 'en'}


def colour(name, light=0.55):
    h = int(hashlib.md5(name.encode()).hexdigest()[:6], 16)
    hue, sat = (h % 360) / 360.0, 0.45 + (h >> 9) % 30 / 100.0
    import colorsys
    r, g, b = colorsys.hls_to_rgb(hue, light, sat)
    return int(r * 255), int(g * 255), int(b * 255)


def png(path, rgb, size=48):
    raw = b''.join(b'\0' + bytes(rgb) * size for _ in range(size))
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0)) \
        + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data)


def format_args(text, start):
    """How many arguments follow a string id inside its call: getString(R.string.x, a, b) -> 2."""
    depth, count, i = 0, 0, start
    while i < len(text):
        c = text[i]
        if c in '([{':
            depth += 1
        elif c in ')]}':
            if depth == 0:
                return count
            depth -= 1
        elif c == ',' and depth == 0:
            rest = text[i + 1:i + 40].lstrip()
            if re.match(r'[a-zA-Z_][\w.]*\s*=(?!=)', rest) and not re.match(r'(formatArgs|args)\s*=', rest):
                return count
            if not rest.startswith(')'):
                count += 1
        i += 1
    return count


def words(name):
    t = re.sub(r'_+', ' ', name).strip()
    return t[:1].upper() + t[1:]


def existing(kind):
    names = set()
    vdir = os.path.join(RES, 'values')
    if os.path.isdir(vdir):
        for f in os.listdir(vdir):
            x = open(os.path.join(vdir, f), encoding='utf-8').read()
            tag = {'array': '(?:string-array|array|integer-array)'}.get(kind, kind)
            names |= set(re.findall(r'<' + tag + r'\s+name="([^"]+)"', x))
            names |= set(re.findall(r'<item\s+name="([^"]+)"\s+type="' + kind + '"', x))
            names |= set(re.findall(r'<item\s+type="' + kind + r'"\s+name="([^"]+)"', x))
    if kind in ('drawable', 'mipmap', 'font'):
        for d in os.listdir(RES) if os.path.isdir(RES) else []:
            if d == kind or d.startswith(kind + '-'):
                names |= {f.split('.')[0] for f in os.listdir(os.path.join(RES, d))}
    return names


def main():
    refs, args = {}, {}
    for root, _, files in os.walk(SRC):
        for f in files:
            if not f.endswith(('.kt', '.java')):
                continue
            text = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
            for m in REF.finditer(text):
                kind, name = m.group(1), m.group(2)
                refs.setdefault(kind, set()).add(name)
                before = text[max(0, m.start() - 80):m.start()]
                if kind in ('string', 'plurals') and re.search(
                        r'(getString|getStringResource|stringResource|getQuantityString|pluralStringResource)\s*\(\s*(id\s*=\s*|resId\s*=\s*)?$', before):
                    args[name] = max(args.get(name, 0), format_args(text, m.end()))
            # strings the code formats itself: getString(R.string.x).format(a), String.format(getString(R.string.x), a)
            # or a value read into a val that is formatted so later in the file
            for m in re.finditer(r'\.format\s*\(', text):
                args_ = format_args(text, m.end()) + 1
                name = re.search(GET + r'\s*$', text[max(0, m.start() - 160):m.start()])
                if name is None:
                    v = re.search(r'(?<![\w.])(\w+)\s*$', text[max(0, m.start() - 60):m.start()])
                    if v and v.group(1) == 'String':
                        # String.format([locale,] text, args...): the text is the first argument that is not a locale
                        first = re.match(r'\s*(?:Locale\.\w+(?:\(\))?\s*,\s*)?(?:[\w.]+\.)?' + GET, text[m.end():])
                        name, args_ = first, format_args(text, m.end() + first.end()) if first else 0
                        v = re.match(r'\s*(?:Locale\.\w+(?:\(\))?\s*,\s*)?(\w+)\s*(?=,)', text[m.end():]) if first is None else None
                        if v:
                            args_ = format_args(text, m.end() + v.end())
                    if name is None and v:
                        name = list(re.finditer(r'(?:val|var)\s+' + v.group(1) + r'\s*(?::\s*String\s*)?=\s*(?:[\w.]+\.)?' + GET, text[:m.start()]))
                        name = name[-1] if name else None
                if name:
                    args[name.group(1)] = max(args.get(name.group(1), 0), args_)
    added = 0
    values = {}
    for kind in sorted(refs):
        have = existing(kind)
        for name in sorted(refs[kind] - have):
            added += 1
            if kind == 'string':
                fmt = ''.join(' %%%d$s' % (i + 1) for i in range(args.get(name, 0)))
                values.setdefault('strings', []).append('    <string name="%s">%s</string>' % (name, DATA.get(name, words(name) + fmt)))
            elif kind == 'plurals':
                fmt = ' %d' if args.get(name, 0) else ''
                values.setdefault('plurals', []).append(
                    '    <plurals name="%s">\n        <item quantity="one">%s%s</item>\n'
                    '        <item quantity="other">%s%s</item>\n    </plurals>' % (name, words(name), fmt, words(name), fmt))
            elif kind == 'array':
                values.setdefault('arrays', []).append(
                    '    <string-array name="%s">\n        <item>%s 1</item>\n        <item>%s 2</item>\n    </string-array>'
                    % (name, words(name), words(name)))
            elif kind == 'color':
                values.setdefault('colors', []).append('    <color name="%s">#%02X%02X%02X</color>' % ((name,) + colour(name)))
            elif kind == 'dimen':
                values.setdefault('dimens', []).append('    <dimen name="%s">16dp</dimen>' % name)
            elif kind == 'integer':
                values.setdefault('integers', []).append('    <integer name="%s">0</integer>' % name)
            elif kind == 'bool':
                values.setdefault('bools', []).append('    <bool name="%s">false</bool>' % name)
            elif kind == 'id':
                values.setdefault('ids', []).append('    <item name="%s" type="id"/>' % name)
            elif kind in ('drawable', 'mipmap'):
                png(os.path.join(RES, kind, name + '.png'), colour(name))
            elif kind == 'font':
                font = 'DejaVuSans-Bold.ttf' if 'bold' in name or 'black' in name else 'DejaVuSans.ttf'
                os.makedirs(os.path.join(RES, 'font'), exist_ok=True)
                data = open('/usr/share/fonts/truetype/dejavu/' + font, 'rb').read()
                open(os.path.join(RES, 'font', name + '.ttf'), 'wb').write(data)
    for file, lines in values.items():
        path = os.path.join(RES, 'values', 'gen_%s.xml' % file)
        old = open(path, encoding='utf-8').read().rsplit('</resources>', 1)[0] if os.path.exists(path) \
            else '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
        open(path, 'w', encoding='utf-8').write(old + '\n'.join(lines) + '\n</resources>\n')
    print('gen-res: %d resources added' % added)


if __name__ == '__main__':
    main()
