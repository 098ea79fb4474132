"""Writes the public.xml that pins each resource to the id R.java gives it: public_xml.py R.java OUT."""
import os, re, sys

source, out = sys.argv[1:]
kind, rows = None, []
for line in open(source):
    nested = re.match(r'\s*public static final class (\w+)', line)
    kind = nested.group(1) if nested else kind
    field = re.match(r'\s*public static int (\w+) = (\d+);', line)
    if field:
        name = field.group(1).replace('_', '.') if kind == 'style' else field.group(1)
        rows.append(f'    <public type="{kind}" name="{name}" id="{int(field.group(2)):#x}" />\n')
os.makedirs(os.path.dirname(out), exist_ok=True)
with open(out, 'w') as f:
    f.write('<resources>\n' + ''.join(rows) + '</resources>\n')
