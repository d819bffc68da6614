#!/usr/bin/env python3
"""Rewrites the unpacked AAR resources (target/aar/main/*/res) into the forms Debian's aapt 1 reads.

aapt2-era AARs use what aapt 1 rejects; the build runs this before aapt (idempotent):
- <id name="x"/> becomes <item name="x" type="id"/>
- <macro name="m">value</macro> is dropped and each @macro/m reference is replaced by its value
- an attr declared twice in one declare-styleable keeps its first declaration; android: attrs get no format
- a fraction in <dimen> becomes <item type="dimen" format="fraction">
- forward @id/ references in layouts become @+id/
- an attr that libraries declare with different formats gets the union of the formats everywhere
"""
import glob, os, re, sys

AAR = sys.argv[1] if len(sys.argv) > 1 else 'target/aar/main'
values = glob.glob(os.path.join(AAR, '*', 'res', 'values*', '*.xml'))
allres = glob.glob(os.path.join(AAR, '*', 'res', '*', '*.xml'))
texts = {f: open(f, encoding='utf-8').read() for f in allres}

MACRO = re.compile(r'\s*<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
macros = {}
for f in values:
    for name, value in MACRO.findall(texts[f]):
        macros[name] = value.strip()
for _ in range(5):
    macros = {k: re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), v) for k, v in macros.items()}

ATTR = re.compile(r'<attr\s+([^>]*?)name="([^"]+)"([^>]*?)(/?)>')
formats = {}
for f in values:
    for m in ATTR.finditer(texts[f]):
        fmt = re.search(r'format="([^"]+)"', m.group(1) + m.group(3))
        if fmt and not m.group(2).startswith('android:'):
            formats.setdefault(m.group(2), set()).update(fmt.group(1).split('|'))


def dedupe_styleable(block):
    seen = set()

    def keep(m):
        if m.group(1) in seen:
            return ''
        seen.add(m.group(1))
        return m.group(0)
    return re.sub(r'<attr\s+[^>]*?name="([^"]+)"[^>]*/>', keep, block)


def union(m):
    name = m.group(2)
    fmts = formats.get(name)
    if not fmts or len(fmts) < 2:
        return m.group(0)
    if 'format="' not in m.group(1) + m.group(3):
        return m.group(0)
    joined = '|'.join(sorted(fmts))
    return re.sub(r'format="[^"]+"', 'format="%s"' % joined, m.group(0))


for f, t in texts.items():
    new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', t)
    new = MACRO.sub('', new)
    new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
    if os.path.basename(os.path.dirname(f)).startswith('layout'):
        new = new.replace('"@id/', '"@+id/')
    if f in values:
        new = re.sub(r'<dimen name="([^"]+)">([-\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
        new = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:)', r'\1\2', new)
        new = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
        new = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', lambda m: dedupe_styleable(m.group(0)), new, flags=re.S)
        new = ATTR.sub(union, new)
    if new != t:
        open(f, 'w', encoding='utf-8').write(new)
