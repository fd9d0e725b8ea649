#!/usr/bin/env python3
"""Prepares the build's inputs before Maven compiles.

Mirrors src/main/java and stubs/ less the files on keep-out.txt into target/build-src. Unpacks the AARs that Maven copied to target/aar-files, copies each one's res/ with the
rewrites that this aapt needs, unpacks each AAR's classes into target/aar-classes, and runs one
`aapt package` that writes the R classes (the app's and every library's) to
target/generated-sources/r and the resource package (with src/main/assets) that Robolectric loads to
target/resources.ap_.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(top, 'target')
aars = os.path.join(target, 'aars')
framework = '/usr/share/android-framework-res/framework-res.apk'
manifest = os.path.join(top, 'src/main/AndroidManifest.xml')
app_res = os.path.join(top, 'src/main/res')
stub_res = os.path.join(top, 'stubs/res')
app_assets = os.path.join(top, 'src/main/assets')
gen = os.path.join(target, 'generated-sources/r')
apk = os.path.join(target, 'resources.ap_')
aar_res = os.path.join(target, 'aar-res')
aar_classes = os.path.join(target, 'aar-classes')
STUB_PACKAGES = ['com.pspdfkit']

QUALIFIED_V = re.compile(r'-v(\d+)$')


def rewrite_values(text):
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')

    def styleable(m):
        text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', m.group(0))
        return re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
    return text, macros


def copy_res(src, dst):
    """Copies one AAR's res/ with the rewrites; returns the macros it declared."""
    macros, files = {}, []
    for folder in sorted(os.listdir(src)):
        m = QUALIFIED_V.search(folder)
        if m and int(m.group(1)) >= 30:
            continue
        for name in os.listdir(os.path.join(src, folder)):
            files.append((folder, name))
    texts = {}
    for folder, name in files:
        path = os.path.join(src, folder, name)
        if name.endswith('.xml'):
            with open(path, encoding='utf-8') as f:
                text = f.read()
            if folder.startswith('values'):
                text, found = rewrite_values(text)
                macros.update(found)
            if folder.startswith('layout'):
                text = text.replace('"@id/', '"@+id/')
            texts[(folder, name)] = text
        else:
            os.makedirs(os.path.join(dst, folder), exist_ok=True)
            shutil.copyfile(path, os.path.join(dst, folder, name))
    return texts, macros


def mirror_sources(listing):
    """Hard-links every source file not on the keep-out list into target/build-src."""
    keep_out = set()
    with open(listing, encoding='utf-8') as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                keep_out.add(line)
    out = os.path.join(target, 'build-src')
    shutil.rmtree(out, ignore_errors=True)
    for root in ('src/main/java', 'stubs'):
        for dirpath, _, names in os.walk(os.path.join(top, root)):
            for n in names:
                if not n.endswith(('.kt', '.java')):
                    continue
                rel = os.path.relpath(os.path.join(dirpath, n), top)
                if rel in keep_out:
                    continue
                dst = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.link(os.path.join(top, rel), dst)
    os.makedirs(os.path.join(out, 'stubs'), exist_ok=True)
    os.makedirs(os.path.join(out, 'src/main/java'), exist_ok=True)


def unpack_aars():
    """Unpacks each AAR that Maven copied to target/aar-files into target/aars/<file name>."""
    files = os.path.join(target, 'aar-files')
    if not os.path.isdir(files):
        sys.exit('prepare.py: target/aar-files is missing; run Maven (it copies the AARs first)')
    for name in sorted(os.listdir(files)):
        dst = os.path.join(aars, name[:-len('.aar')])
        if name.endswith('.aar') and not os.path.isdir(dst):
            with zipfile.ZipFile(os.path.join(files, name)) as z:
                z.extractall(dst)


def main():
    if 'sources' in sys.argv[1:]:
        args = sys.argv[sys.argv.index('sources') + 1:]
        mirror_sources(args[0] if args else os.path.join(top, 'keep-out.txt'))
    unpack_aars()
    libs = sorted(d for d in os.listdir(aars) if os.path.isfile(os.path.join(aars, d, 'AndroidManifest.xml')))

    # Library classes: each AAR's classes.jar and libs/*.jar, unpacked once.
    stamp = os.path.join(aar_classes, '.libs')
    if not os.path.exists(stamp) or open(stamp).read() != '\n'.join(libs):
        shutil.rmtree(aar_classes, ignore_errors=True)
        os.makedirs(aar_classes)
        for lib in libs:
            jars = [os.path.join(aars, lib, 'classes.jar')]
            libdir = os.path.join(aars, lib, 'libs')
            if os.path.isdir(libdir):
                jars += [os.path.join(libdir, j) for j in sorted(os.listdir(libdir)) if j.endswith('.jar')]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(aar_classes, [n for n in z.namelist() if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
        with open(stamp, 'w') as f:
            f.write('\n'.join(libs))
    # The build compiles against target/classes, so the library classes are copied there once.
    copied = os.path.join(target, 'classes', '.aar-libs')
    if 'sources' in sys.argv[1:] and (not os.path.exists(copied) or open(copied).read() != '\n'.join(libs)):
        shutil.copytree(aar_classes, os.path.join(target, 'classes'), dirs_exist_ok=True)
        with open(copied, 'w') as f:
            f.write('\n'.join(libs))

    packages, res_dirs = [], []
    for lib in libs:
        with open(os.path.join(aars, lib, 'AndroidManifest.xml'), encoding='utf-8') as f:
            pkg = re.search(r'package="([^"]+)"', f.read())
        if pkg and pkg.group(1) not in packages:
            packages.append(pkg.group(1))
        src = os.path.join(aars, lib, 'res')
        if os.path.isdir(src) and os.listdir(src):
            res_dirs.append((lib, src))
    if os.path.isdir(stub_res):
        packages += [p for p in STUB_PACKAGES if p not in packages]

    if not os.path.exists(manifest):
        print('prepare.py: no src/main/AndroidManifest.xml yet; only library classes unpacked')
        return

    # Skip aapt when nothing it reads has changed.
    h = hashlib.sha1()
    for root in [r for r in [app_res, stub_res, app_assets, manifest] if os.path.exists(r)] + [s for _, s in res_dirs]:
        for dirpath, _, names in os.walk(root) if os.path.isdir(root) else [(os.path.dirname(root), [], [os.path.basename(root)])]:
            for n in sorted(names):
                p = os.path.join(dirpath, n)
                h.update(p.encode()); h.update(str(os.path.getmtime(p)).encode())
    digest = h.hexdigest()
    done = os.path.join(target, 'resources.sha1')
    if os.path.exists(done) and open(done).read() == digest and os.path.exists(apk):
        return

    shutil.rmtree(aar_res, ignore_errors=True)
    dirs = []
    for lib, src in res_dirs:
        dst = os.path.join(aar_res, lib)
        texts, macros = copy_res(src, dst)
        for (folder, name), text in texts.items():
            for k, v in macros.items():
                text = text.replace('@macro/' + k, v)
            os.makedirs(os.path.join(dst, folder), exist_ok=True)
            with open(os.path.join(dst, folder, name), 'w', encoding='utf-8') as f:
                f.write(text)
        dirs.append(dst)

    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest]
    for d in [app_res, stub_res] + dirs:
        if os.path.isdir(d):
            cmd += ['-S', d]
    if os.path.isdir(app_assets):
        cmd += ['-A', app_assets]
    cmd += ['-I', framework, '-J', gen, '-F', apk]
    if packages:
        cmd += ['--extra-packages', ':'.join(packages)]
    r = subprocess.run(cmd)
    if r.returncode:
        sys.exit('prepare.py: aapt failed')

    conf = os.path.join(target, 'test-classes/com/android/tools')
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=co.quarira.mobilemanagebac\n'
                % (apk, manifest))
    with open(done, 'w') as f:
        f.write(digest)


if __name__ == '__main__':
    main()
