#!/usr/bin/env python3
"""Links every source file of src/main/java into <out>/java, except the files that
the list (not-compiled.txt) names (one path a line, relative to src/main/java; '#' starts a comment).
Usage: stage-sources.py <project dir> <list> <out dir>"""
import os, shutil, sys

root, listing, out = sys.argv[1:4]
src = os.path.join(root, 'src', 'main', 'java')
left_out = set()
for line in open(listing, encoding='utf-8'):
    line = line.split('#', 1)[0].strip()
    if line:
        left_out.add(line)
dest = os.path.join(out, 'java')
if os.path.isdir(dest):
    shutil.rmtree(dest)
count = 0
for d, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), src)
        if rel in left_out or not f.endswith(('.kt', '.java')):
            continue
        target = os.path.join(dest, rel)
        os.makedirs(os.path.dirname(target), exist_ok=True)
        os.symlink(os.path.join(d, f), target)
        count += 1
missing = [p for p in left_out if not os.path.isfile(os.path.join(src, p))]
if missing:
    sys.exit('not-compiled.txt names files that do not exist: %s' % ', '.join(sorted(missing)[:10]))
print('[stage-sources] %d files compiled, %d left out' % (count, len(left_out)))
