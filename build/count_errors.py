#!/usr/bin/env python3
"""Reads the full-compile logs of build/report, writes target/report/errors.txt (path:line:col: message)
and prints the error count in total, per part of ../shared/parts.txt and per folder."""
import collections, os, re, sys

out, kotlin_rc = sys.argv[1], sys.argv[2]
top = os.getcwd()
mirror = os.path.join(top, 'target/build-src')
errors = []


def repo_path(path):
    return os.path.relpath(path, mirror if path.startswith(mirror + '/') else top)


logs = [os.path.join(out, n) for n in sorted(os.listdir(out)) if n.startswith('kotlin-crash-')]
crash_lines = []
for log in logs:
    for line in open(log, encoding='utf-8', errors='replace'):
        if 'FileAnalysisException: While analysing' in line:
            crash_lines.append(line)
for line in crash_lines + list(open(os.path.join(out, 'kotlin.log'), encoding='utf-8', errors='replace')):
    m = (re.match(r'\[ERROR\] (/\S+?\.kt|/\S+?\.java): \((\d+), (\d+)\) (.*)', line.strip())
         or re.match(r'\[ERROR\] file://(/\S+?\.(?:kt|java)):(\d+):(\d+) (.*)', line.strip()))
    if m:
        errors.append((repo_path(m.group(1)), m.group(2), m.group(3), m.group(4)))
    m = re.match(r'\[ERROR\] \S+FileAnalysisException: While analysing (/\S+?):(\d+):(\d+): (.*)', line.strip())
    if m:
        errors.append((repo_path(m.group(1)), m.group(2), m.group(3), 'compiler crash: ' + m.group(4)[:200]))
for line in open(os.path.join(out, 'java.log'), encoding='utf-8', errors='replace'):
    m = re.match(r'(\S+\.java):(\d+): error: (.*)', line.strip())
    if m:
        errors.append((repo_path(m.group(1)), m.group(2), '0', m.group(3)))
errors = list(dict.fromkeys(errors))
with open(os.path.join(out, 'errors.txt.new'), 'w', encoding='utf-8') as f:
    for e in errors:
        f.write('%s:%s:%s: %s\n' % e)
os.replace(os.path.join(out, 'errors.txt.new'), os.path.join(out, 'errors.txt'))

parts = []
parts_file = os.path.join(top, '..', 'shared', 'parts.txt')
if os.path.exists(parts_file):
    name = None
    for line in open(parts_file, encoding='utf-8'):
        m = re.match(r'\[(.+)\]', line)
        if m:
            name = m.group(1)
        elif name and line.strip() and not line.startswith('#'):
            for folder in line.split():
                parts.append((folder, name))


def part_of(path):
    if path.startswith('stubs/'):
        return 'stubs'
    rel = path[len('src/main/java/'):]
    best = ('', 'other')
    for folder, name in parts:
        if folder.startswith('co/quarira/mobilemanagebac/*'):
            if os.path.dirname(rel) == 'co/quarira/mobilemanagebac' and len('co/quarira/mobilemanagebac/') > len(best[0]):
                best = ('co/quarira/mobilemanagebac/', name)
        elif rel.startswith(folder) and len(folder) > len(best[0]):
            best = (folder, name)
    return best[1]


by_part = collections.Counter(part_of(e[0]) for e in errors)
by_folder = collections.Counter(os.path.dirname(e[0]) for e in errors)
files = len(set(e[0] for e in errors))
print('errors: %d in %d files (kotlin exit %s)' % (len(errors), files, kotlin_rc))
for_good = os.path.join(out, 'for-good.txt')
if os.path.exists(for_good):
    print('not compiled: %d files that keep-out.txt keeps out for good, each with its reason'
          % sum(1 for line in open(for_good) if line.strip()))
if not errors and kotlin_rc != '0':
    print('the Kotlin step failed without file errors: see %s/kotlin.log' % out)
print('\nper part:')
for name, n in sorted(by_part.items(), key=lambda x: -x[1]):
    print('%8d  %s' % (n, name))
print('\nper folder:')
for name, n in sorted(by_folder.items(), key=lambda x: -x[1]):
    print('%8d  %s' % (n, name))
