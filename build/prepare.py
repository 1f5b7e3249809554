#!/usr/bin/env python3
"""Build preparation, run by maven-antrun-plugin before compiling:
1. unpacks the AARs that maven-dependency-plugin copied to target/aars (classes.jar, libs/*.jar, res, manifest);
2. copies their res folders into a form Debian's aapt v1 accepts and runs aapt once: the app's R, one R per AAR
   package, and the resource table Robolectric loads (target/resources.ap_);
3. links every source file that is in the build (src/main/java and the stubs/ source roots, less the files listed
   in build/excluded.txt) into target/src-included, the source root that kotlinc and javac compile;
4. writes target/build.properties (the AAR class path) and Robolectric's test_config.properties."""
import hashlib, os, re, shutil, subprocess, sys, zipfile, glob

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
SOURCE_ROOTS = ['src/main/java', 'stubs/sdk', 'stubs/server']


def unpack_aars():
    jars, res_dirs, packages = [], [], []
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, 'aar', name)
        stamp = os.path.join(out, '.stamp')
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                for n in z.namelist():
                    if n == 'classes.jar' or n == 'AndroidManifest.xml' or (n.startswith('libs/') and n.endswith('.jar')) \
                            or n.startswith('res/'):
                        z.extract(n, out)
            open(stamp, 'w').close()
        for j in ['classes.jar'] + sorted(os.path.relpath(p, out) for p in glob.glob(os.path.join(out, 'libs', '*.jar'))):
            if os.path.exists(os.path.join(out, j)):
                jars.append(os.path.join(out, j))
        manifest, m = os.path.join(out, 'AndroidManifest.xml'), None
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
        if os.path.isdir(os.path.join(out, 'res')) and os.listdir(os.path.join(out, 'res')):
            res_dirs.append((name, os.path.join(out, 'res')))
            if m and m.group(1) not in packages:
                packages.append(m.group(1))
    return jars, res_dirs, packages


def framework_attrs():
    cache = os.path.join(T, 'framework-attrs.txt')
    if not os.path.exists(cache):
        dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+)', dump)))
        open(cache, 'w').write('\n'.join(names))
    return set(open(cache).read().split())


def collect_macros(res_dirs):
    macros = {}
    for _, src in res_dirs:
        for p in glob.glob(os.path.join(src, 'values*', '*.xml')):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()
    return macros


def copy_res_for_aapt(name, src, known, macros):
    """aapt v1 rejects what newer AARs hold: -v30+ folders, <macro>, attributes newer than API 29.
    Glance's code names layouts that it holds only in layout-v31/-v33: those are kept, as layout-v29."""
    dst = os.path.join(T, 'aar-res', name)
    if os.path.exists(os.path.join(dst, '.stamp')):
        return dst
    shutil.rmtree(dst, ignore_errors=True)
    newer = lambda a: a not in known
    for d in os.listdir(src):
        m = re.search(r'-v(\d+)', d)
        od = d
        if m and int(m.group(1)) >= 30:
            if not (name.startswith('glance-appwidget') and d.startswith('layout')):
                continue
            od = 'layout-v29'
        os.makedirs(os.path.join(dst, od), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            p = os.path.join(src, d, f)
            if not f.endswith('.xml'):
                shutil.copy(p, os.path.join(dst, od, f))
                continue
            x = open(p, encoding='utf-8').read()
            x = re.sub(r'<macro\b[^>]*>.*?</macro>', '', x, flags=re.S)
            for _ in range(3):
                x = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), x)
            x = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', x)
            x = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', x)
            x = re.sub(r'<attr format="[^"]*" name="(android:\w+)"\s*/>', r'<attr name="\1"/>', x)
            if d.startswith('layout'):
                x = x.replace('"@id/', '"@+id/')  # aapt v1 wants an id declared before a forward reference
            # a styleable's newer framework attribute becomes a local attribute with the same R field name
            x = re.sub(r'<attr name="android:(\w+)"\s*/>',
                       lambda m: m.group(0) if not newer(m.group(1)) else f'<attr name="android_{m.group(1)}" format="reference|string|float|integer|boolean|color|dimension"/>', x)
            x = re.sub(r'<item name="android:(\w+)"[^>]*>.*?</item>', lambda m: '' if newer(m.group(1)) else m.group(0), x, flags=re.S)
            x = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if newer(m.group(1)) else m.group(0), x)
            open(os.path.join(dst, od, f), 'w', encoding='utf-8').write(x)
    open(os.path.join(dst, '.stamp'), 'w').close()
    return dst


def link_sources(out):
    excluded = set()
    ex = os.path.join(ROOT, 'build', 'excluded.txt')
    if os.path.exists(ex):
        for line in open(ex, encoding='utf-8'):
            line = line.split('#', 1)[0].strip()
            if line:
                excluded.add(line)
    shutil.rmtree(out, ignore_errors=True)
    for root in SOURCE_ROOTS:
        base = os.path.join(ROOT, root)
        for dirpath, _, files in os.walk(base):
            for f in files:
                if not f.endswith(('.kt', '.java')):
                    continue
                rel = os.path.relpath(os.path.join(dirpath, f), base)
                if os.path.join(root, rel) in excluded or rel in excluded:
                    continue
                # part files keep their names; the link keeps the source root's layout
                target = os.path.join(out, rel)
                os.makedirs(os.path.dirname(target), exist_ok=True)
                os.symlink(os.path.join(dirpath, f), target)


def main():
    jars, res_dirs, packages = unpack_aars()
    known = framework_attrs()
    src_out = os.path.join(T, 'src-included')
    link_sources(src_out)
    gen = os.path.join(T, 'generated-r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-S', os.path.join(ROOT, 'src/main/res')]
    macros = collect_macros(res_dirs)
    for name, src in res_dirs:
        cmd += ['-S', copy_res_for_aapt(name, src, known, macros)]
    extra = [p for p in packages if p != 'money.com.invoicemanager']
    cmd += ['-J', gen, '--extra-packages', ':'.join(extra), '-F', os.path.join(T, 'resources.ap_')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(1)
    # the R classes (the app's and one per AAR package with resources) are compiled once per resource change
    r_sources = sorted(os.path.join(d, f) for d, _, fs in os.walk(gen) for f in fs)
    digest = hashlib.sha1(b''.join(open(f, 'rb').read() for f in r_sources)).hexdigest()
    r_classes = os.path.join(T, 'r-classes')
    stamp = os.path.join(T, 'r-classes.sha1')
    if not os.path.exists(stamp) or open(stamp).read() != digest:
        shutil.rmtree(r_classes, ignore_errors=True)
        subprocess.run(['javac', '-J-Xmx3g', '-nowarn', '-d', r_classes] + r_sources, check=True)
        open(stamp, 'w').write(digest)
    jars.insert(0, r_classes)
    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={T}/resources.ap_\n'
                f'android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n'
                'android_custom_package=money.com.invoicemanager\n')
    with open(os.path.join(T, 'build.properties'), 'w') as f:
        f.write('aar.classpath=' + ':'.join(jars) + '\n')
        f.write('aar.classpath.list=' + ','.join(jars) + '\n')


if __name__ == '__main__':
    main()
