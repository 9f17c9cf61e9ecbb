#!/usr/bin/env python3
"""The folders that the build compiles: writes the subset.java / subset.kt / subset.javaexcl properties of
pom.xml from tools/parts.txt (folders under src/main/java; 'dir/**' takes its subfolders too), less the
files named in tools/out.txt ('#' starts a comment).
  tools/subset.py                      rewrite pom.xml
  tools/subset.py --pom COPY P.txt O.txt I.txt  write them into COPY, a copy of pom.xml, with the parts of
                                               P.txt and the outs of O.txt added and the files of I.txt taken back in"""
import os, re, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(root, 'src/main/java')
parts_txt, out_txt = os.path.join(root, 'tools/parts.txt'), os.path.join(root, 'tools/out.txt')

def lines(path):
    with open(path) as f:
        return [l.split('#')[0].strip() for l in f if l.split('#')[0].strip()]

def folders(parts_files):
    """The folders (relative to src) that the parts files name, in order."""
    dirs = []
    for entry in [e for p in parts_files for e in lines(p)]:
        if entry.endswith('/**'):
            for d, _, files in sorted(os.walk(os.path.join(src, entry[:-3]))):
                rel = os.path.relpath(d, src)
                if any(f.endswith(('.java', '.kt')) for f in files) and rel not in dirs:
                    dirs.append(rel)
        elif entry not in dirs:
            dirs.append(entry)
    return dirs

def sources(d):
    return sorted(f for f in os.listdir(os.path.join(src, d)) if f.endswith(('.java', '.kt')))

def build_files():
    """The source files of the landed build (tools/parts.txt less tools/out.txt), relative to src."""
    out = set(lines(out_txt))
    return [d + '/' + f for d in folders([parts_txt]) if os.path.isdir(os.path.join(src, d))
            for f in sources(d) if d + '/' + f not in out]

if __name__ == '__main__':
    parts_files, out_files = [parts_txt], [out_txt]
    copy = sys.argv[2] if len(sys.argv) > 5 and sys.argv[1] == '--pom' else None
    back = set()
    if copy:
        parts_files.append(sys.argv[3])
        out_files.append(sys.argv[4])
        back = set(lines(sys.argv[5]))
    dirs = folders(parts_files)
    out = set(e for o in out_files for e in lines(o)) - back
    java, kt, excl = [], [], []
    for d in dirs:
        files = sources(d)
        gone = [f for f in files if d + '/' + f in out]
        java.append(d + '/*.java')
        excl += [d + '/' + f for f in gone if f.endswith('.java')]
        nested = any(os.path.isdir(os.path.join(src, d, f)) for f in os.listdir(os.path.join(src, d)))
        if gone or nested:  # kotlinc takes a folder with its subfolders
            kt += ['${src}/' + d + '/' + f for f in files if f not in gone]
        else:
            kt.append('${src}/' + d)
    props = (('subset.java', java), ('subset.kt', kt), ('subset.javaexcl', excl or ['none']))
    pom = os.path.join(root, 'pom.xml')
    with open(pom) as f:
        s = f.read()
    pom = copy or pom
    for name, val in props:
        s = re.sub(r'<%s>.*?</%s>' % (name, name), '<%s>%s</%s>' % (name, ','.join(val), name), s, flags=re.S)
    with open(pom, 'w') as f:
        f.write(s)
    print(len(dirs), 'folders,', len(out), 'files out')
