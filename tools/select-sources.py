#!/usr/bin/env python3
"""Copies the sources that the build compiles to target/app-src, for kotlinc and javac alike.

The files left out are listed once, in README.md between the markers
    <!-- BEGIN left out -->  and  <!-- END left out -->
one per line as "- `path or glob`: reason" (paths from the project root; ** spans folders).
Every other file under src/main/java is copied; files no longer selected are removed.

usage: python3 tools/select-sources.py PROJECT_DIR TARGET_DIR
"""
import os
import re
import shutil
import sys

root, target = (os.path.abspath(a) for a in sys.argv[1:3])
src = os.path.join(root, "src", "main", "java")
out = os.path.join(target, "app-src")

readme = open(os.path.join(root, "README.md"), encoding="utf-8").read()
m = re.search(r"<!-- BEGIN left out -->(.*?)<!-- END left out -->", readme, re.S)
if not m:
    sys.exit("README.md has no <!-- BEGIN left out --> list")
globs = re.findall(r"^- `([^`]+)`", m.group(1), re.M)
pattern = {g: re.compile("".join(".*" if t == "**" else "[^/]*" if t == "*" else re.escape(t)
                                 for t in re.split(r"(\*\*|\*)", g)) + "$") for g in globs}


def left_out(rel):
    return any(pattern[g].match(rel) for g in globs)


keep = set()
for d, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), root).replace(os.sep, "/")
        if left_out(rel):
            continue
        dst = os.path.join(out, os.path.relpath(os.path.join(d, f), src))
        keep.add(dst)
        s = os.path.join(d, f)
        if not os.path.exists(dst) or os.path.getmtime(dst) != os.path.getmtime(s):
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(s, dst)
for d, _, files in os.walk(out):
    for f in files:
        p = os.path.join(d, f)
        if p not in keep:
            os.remove(p)
every = [os.path.relpath(os.path.join(d, f), root).replace(os.sep, "/") for d, _, fs in os.walk(src) for f in fs]
unused = [g for g in globs if not any(pattern[g].match(rel) for rel in every)]
for g in unused:
    print("[select-sources] WARNING: %s matches no file" % g)
print("[select-sources] %d files compiled, %d globs left out" % (len(keep), len(globs)))
