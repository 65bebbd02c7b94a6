#!/usr/bin/env python3
"""Prepares what Maven can't do for an Android app: run before `mvn` (README).

1. Resolves build/libs/pom.xml (the libraries, AARs as AARs), puts each AAR's
   classes.jar beside it in the local repository as <artifact>-<version>.jar,
   and installs the flat list as the pom com.garrovia.chat:android-libs:1.
2. Links src/main/res with the libraries' res (Debian's aapt2 against
   framework-res.apk): target/app-res.apk and R sources for the app's and the
   libraries' packages in target/generated-sources/r.
3. Writes test_config.properties so that Robolectric loads those resources.
4. Builds target/src-in: src/main/java without the files of build/excluded.txt.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGES = ['com.garrovia.chat.' + p for p in ('common', 'home', 'im', 'feed', 'login', 'mine')]


def run(*cmd, **kw):
    print('+', ' '.join(cmd)[:300], flush=True)
    subprocess.run(cmd, check=True, **kw)


def resolve():
    out = os.path.join(T, 'libs.txt')
    run('mvn', '-B', '-q', '-f', os.path.join(ROOT, 'build/libs/pom.xml'), 'dependency:list',
        '-DoutputAbsoluteArtifactFilename=true', '-DoutputFile=' + out, '-DincludeScope=runtime')
    arts = []
    for line in open(out):
        m = re.match(r'\s*([^:\s]+):([^:]+):(jar|aar):([^:]+):(\w+):(/.+?)\s*$', line)
        if m:
            arts.append(m.groups())
    return arts


def unpack_aars(arts):
    res_dirs, lib_pkgs = [], []
    for g, a, kind, v, scope, path in arts:
        if kind != 'aar':
            continue
        with zipfile.ZipFile(path) as z:
            names = z.namelist()
            jar = os.path.join(os.path.dirname(path), '%s-%s.jar' % (a, v))
            if not os.path.exists(jar):
                tmp = jar + '.tmp'
                with open(tmp, 'wb') as f:
                    f.write(z.read('classes.jar') if 'classes.jar' in names else empty_jar())
                os.replace(tmp, jar)
            res = [n for n in names if n.startswith('res/') and not n.endswith('/')
                   and not re.match(r'res/[^/]*-v(3[1-9]|[4-9]\d)(-|/)', n)]
            if not res:
                continue
            dest = os.path.join(T, 'aars', '%s_%s' % (g, a))
            shutil.rmtree(dest, ignore_errors=True)
            for n in res:
                p = os.path.join(dest, n)
                os.makedirs(os.path.dirname(p), exist_ok=True)
                with open(p, 'wb') as f:
                    f.write(z.read(n))
            pkg = re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml')).group(1).decode()
            res_dirs.append(os.path.join(dest, 'res'))
            lib_pkgs.append(pkg)
    return res_dirs, lib_pkgs


def empty_jar():
    import io
    b = io.BytesIO()
    with zipfile.ZipFile(b, 'w') as z:
        z.writestr('META-INF/MANIFEST.MF', 'Manifest-Version: 1.0\n')
    return b.getvalue()


def install_bundle(arts):
    deps = ''.join(
        '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>'
        '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
        '</dependency>\n' % (g, a, v) for g, a, kind, v, scope, path in arts)
    pom = os.path.join(T, 'android-libs.pom')
    with open(pom, 'w') as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>\n'
                '<groupId>com.garrovia.chat</groupId><artifactId>android-libs</artifactId><version>1</version>'
                '<packaging>pom</packaging>\n<dependencies>\n' + deps + '</dependencies></project>\n')
    run('mvn', '-B', '-q', 'install:install-file', '-Dfile=' + pom, '-DpomFile=' + pom, '-Dpackaging=pom')


def link(res_dirs, lib_pkgs):
    zips = []
    for i, d in enumerate(res_dirs + [os.path.join(ROOT, p) for p in ('stubs/res', 'src/main/res')]):
        z = os.path.join(T, 'res-flat', '%03d.zip' % i)
        os.makedirs(os.path.dirname(z), exist_ok=True)
        run('aapt2', 'compile', '--dir', d, '-o', z)
        zips.append(z)
    r = os.path.join(T, 'generated-sources/r')
    shutil.rmtree(r, ignore_errors=True)
    os.makedirs(r)
    extra = sorted(set(APP_PACKAGES + lib_pkgs) - {'com.prireria.zajy'})
    cmd = ['aapt2', 'link', '-I', FRAMEWORK, '--manifest', os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
           '--auto-add-overlay', '-o', os.path.join(T, 'app-res.apk'), '--java', r,
           '--extra-packages', ':'.join(extra)]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for z in zips:
        cmd += ['-R', z]
    run(*cmd)
    cfg = os.path.join(T, 'test-config/com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(cfg), exist_ok=True)
    with open(cfg, 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n'
                'android_custom_package=com.prireria.zajy\n' % (
                    os.path.join(T, 'app-res.apk'), os.path.join(ROOT, 'src/main/AndroidManifest.xml'), assets))


def jetify(data, old=b'android.support.v4.app.Fragment', new=b'androidx.fragment.app.Fragment'):
    """Points a class file's constant-pool string old at new, as Android's Jetifier does."""
    out, i = bytearray(data[:10]), 10
    count, n = int.from_bytes(data[8:10], 'big'), 1
    while n < count:
        tag = data[i]
        if tag == 1:
            size = int.from_bytes(data[i + 1:i + 3], 'big')
            text = data[i + 3:i + 3 + size].replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            i += 3 + size
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 16: 2, 19: 2, 20: 2, 15: 3}.get(tag, 4)
            out += data[i:i + 1 + size]
            i += 1 + size
            n += 1 if tag in (5, 6) else 0
        n += 1
    return bytes(out + data[i:])


def arouter_compiler():
    """ARouter's compiler knows only support-library fragments: installs a copy that knows
    AndroidX's as com.garrovia.chat:arouter-compiler-androidx:1.5.2 (kapt's processor)."""
    run('mvn', '-B', '-q', 'dependency:get', '-Dartifact=com.alibaba:arouter-compiler:1.5.2')
    src = os.path.expanduser('~/.m2/repository/com/alibaba/arouter-compiler/1.5.2/arouter-compiler-1.5.2.jar')
    jar, pom = os.path.join(T, 'arouter-compiler-androidx.jar'), os.path.join(T, 'arouter-compiler-androidx.pom')
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(jar, 'w', zipfile.ZIP_DEFLATED) as zout:
        for item in zin.infolist():
            data = zin.read(item)
            zout.writestr(item, jetify(data) if item.filename.endswith('.class') else data)
    with open(pom, 'w') as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>com.garrovia.chat</groupId><artifactId>arouter-compiler-androidx</artifactId>'
                '<version>1.5.2</version><dependencies><dependency><groupId>com.alibaba</groupId>'
                '<artifactId>arouter-compiler</artifactId><version>1.5.2</version></dependency>'
                '</dependencies></project>\n')
    run('mvn', '-B', '-q', 'install:install-file', '-Dfile=' + jar, '-DpomFile=' + pom)


# SmartRefreshLayout's kernel 2.0.6 is a support-library build that Android's Jetifier maps.
SRL_MAP = [(b'android/support/annotation/', b'androidx/annotation/'),
           (b'android/support/design/widget/AppBarLayout', b'com/google/android/material/appbar/AppBarLayout'),
           (b'android/support/design/widget/CoordinatorLayout', b'androidx/coordinatorlayout/widget/CoordinatorLayout'),
           (b'android/support/v4/content/', b'androidx/core/content/'),
           (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'),
           (b'android/support/v4/view/', b'androidx/core/view/'),
           (b'android/support/v4/widget/', b'androidx/core/widget/'),
           (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView')]


def jetify_refresh_layout(arts):
    """Gives SmartRefreshLayout's kernel classes (extracted beside its AAR) AndroidX's names."""
    for g, a, kind, v, scope, path in arts:
        jar = path[:-4] + '.jar'
        if a != 'refresh-layout-kernel':
            continue
        with zipfile.ZipFile(jar) as z:
            if b'android/support/' not in z.read('com/scwang/smart/refresh/layout/util/SmartUtil.class'):
                continue
        tmp = jar + '.tmp'
        with zipfile.ZipFile(jar) as zin, zipfile.ZipFile(tmp, 'w', zipfile.ZIP_DEFLATED) as zout:
            for item in zin.infolist():
                data = zin.read(item)
                if item.filename.endswith('.class'):
                    for old, new in SRL_MAP:
                        data = jetify(data, old, new)
                zout.writestr(item, data)
        os.replace(tmp, jar)


def source_tree():
    src = os.path.join(ROOT, 'src/main/java')
    out = os.path.join(T, 'src-in')
    excluded = set()
    for line in open(os.path.join(ROOT, 'build/excluded.txt')):
        line = line.split('#')[0].strip()
        if line:
            excluded.add(line)
    shutil.rmtree(out, ignore_errors=True)
    for d, _, files in os.walk(src):
        for n in files:
            rel = os.path.relpath(os.path.join(d, n), src)
            if rel in excluded or any(rel.startswith(e.rstrip('/') + '/') for e in excluded if e.endswith('/')):
                continue
            p = os.path.join(out, rel)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            os.symlink(os.path.join(d, n), p)


if __name__ == '__main__':
    os.makedirs(T, exist_ok=True)
    arts = resolve()
    res_dirs, lib_pkgs = unpack_aars(arts)
    jetify_refresh_layout(arts)
    install_bundle(arts)
    arouter_compiler()
    with open(os.path.join(T, 'classpath.txt'), 'w') as f:
        f.write(':'.join(p[:-4] + '.jar' if k == 'aar' else p for g, a, k, v, sc, p in arts) + '\n')
    if '--libs-only' not in sys.argv:
        link(res_dirs, lib_pkgs)
        source_tree()
