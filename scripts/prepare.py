#!/usr/bin/env python3
"""Prepares what Maven can't do for an Android app: run from the project root before `mvn`.

1. Lists the app's dependencies (dependency:tree needs only POMs) and picks the AARs.
2. Fetches each .aar and writes its classes.jar (with its libs/*.jar) beside it as a-v.jar,
   which .mvn/aar-ext makes Maven put on the class path.
3. Runs aapt over the app's and the AARs' resources: R classes into target/generated-sources/aapt
   and target/aapt/resources.ap_ for Robolectric (com/android/tools/test_config.properties).
"""
import os, re, shutil, subprocess, sys, tempfile, zipfile

ROOT = os.getcwd()
TARGET = os.path.join(ROOT, 'target')
APP_PACKAGE = 'com.veldatra.sanguofengyunpu'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def mvn(args, cwd=ROOT, extra_env=None):
    cmd = ['mvn', '-B', '-ntp', '-Dstyle.color=never'] + args
    out = subprocess.run(cmd, cwd=cwd, capture_output=True, text=True)
    if out.returncode != 0:
        sys.stderr.write(out.stdout[-6000:] + out.stderr[-3000:])
        sys.exit('prepare: mvn ' + ' '.join(args) + ' failed')
    return out.stdout


def local_repo():
    out = mvn(['help:evaluate', '-Dexpression=settings.localRepository', '-q', '-DforceStdout'])
    return re.sub(r'\x1b\[[0-9;]*m', '', out).strip().splitlines()[-1].strip()


def aar_dependencies(repo):
    tree = os.path.join(TARGET, 'deps.txt')
    mvn(['org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree', '-DoutputFile=' + tree])
    aars = set()
    for line in open(tree, encoding='utf-8'):
        m = re.search(r'([\w.\-]+):([\w.\-]+):(\w+):(?:[\w.\-]+:)?([\w.\-]+):(compile|runtime|test|provided)', line)
        if not m:
            continue
        g, a, t, v = m.group(1), m.group(2), m.group(3), m.group(4)
        pom = os.path.join(repo, *g.split('.'), a, v, f'{a}-{v}.pom')
        if t == 'aar' or (os.path.exists(pom) and '<packaging>aar</packaging>' in open(pom, encoding='utf-8').read()):
            aars.add((g, a, v))
    return sorted(aars)


def fetch_aars(repo, aars):
    missing = [x for x in aars if not os.path.exists(aar_path(repo, *x))]
    if not missing:
        return
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   f'<type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                   f'</exclusion></exclusions></dependency>' for g, a, v in missing)
    with tempfile.TemporaryDirectory() as tmp:
        with open(os.path.join(tmp, 'pom.xml'), 'w') as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    '<groupId>prep</groupId><artifactId>aars</artifactId><version>1</version>'
                    f'<dependencies>{deps}</dependencies></project>')
        os.makedirs(os.path.join(tmp, '.mvn'))  # keeps Maven from reading the project's .mvn
        mvn(['org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve'], cwd=tmp)


def aar_path(repo, g, a, v):
    return os.path.join(repo, *g.split('.'), a, v, f'{a}-{v}.aar')


def write_jar(repo, g, a, v):
    aar = aar_path(repo, g, a, v)
    jar = aar[:-4] + '.jar'
    if not os.path.exists(jar):
        seen = set()
        with zipfile.ZipFile(aar) as z, zipfile.ZipFile(jar + '.tmp', 'w', zipfile.ZIP_DEFLATED) as out:
            inner = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
            for name in inner:
                with zipfile.ZipFile(z.open(name)) as part:
                    for entry in part.namelist():
                        if entry not in seen:
                            seen.add(entry)
                            out.writestr(entry, part.read(entry))
        os.replace(jar + '.tmp', jar)
    record = os.path.join(os.path.dirname(aar), '_remote.repositories')
    line = f'{a}-{v}.jar>=\n'
    if not os.path.exists(record) or line not in open(record).read():
        with open(record, 'a') as f:
            f.write(line)


def unpack(repo, g, a, v, res_dirs, assets, packages):
    dest = os.path.join(TARGET, 'aars', f'{g}.{a}-{v}')
    if not os.path.exists(dest):
        with zipfile.ZipFile(aar_path(repo, g, a, v)) as z:
            for n in z.namelist():
                if n.startswith(('res/', 'assets/')) or n in ('R.txt', 'AndroidManifest.xml'):
                    z.extract(n, dest)
        values = os.path.join(dest, 'res')
        for base, _, files in os.walk(values):
            for f in files:
                if base.rsplit('/', 1)[-1].startswith('values') and f.endswith('.xml'):
                    p = os.path.join(base, f)
                    text = open(p, encoding='utf-8').read()
                    fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                    fixed = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', fixed)
                    if fixed != text:
                        open(p, 'w', encoding='utf-8').write(fixed)
    if os.path.isdir(os.path.join(dest, 'res')) and os.listdir(os.path.join(dest, 'res')):
        res_dirs.append(os.path.join(dest, 'res'))
    if os.path.isdir(os.path.join(dest, 'assets')):
        shutil.copytree(os.path.join(dest, 'assets'), assets, dirs_exist_ok=True)
    rtxt = os.path.join(dest, 'R.txt')
    manifest = os.path.join(dest, 'AndroidManifest.xml')
    if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and os.path.exists(manifest):
        packages.add(re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1))


def main():
    os.makedirs(TARGET, exist_ok=True)
    repo = local_repo()
    aars = aar_dependencies(repo)
    fetch_aars(repo, aars)
    res_dirs, packages = [], set()
    aapt_dir = os.path.join(TARGET, 'aapt')
    assets = os.path.join(aapt_dir, 'assets')
    os.makedirs(assets, exist_ok=True)
    for x in aars:
        write_jar(repo, *x)
        unpack(repo, *x, res_dirs, assets, packages)
    gen = os.path.join(TARGET, 'generated-sources', 'aapt')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
    apk = os.path.join(aapt_dir, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-I', FRAMEWORK, '-S', os.path.join(ROOT, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-A', assets, '--min-sdk-version', '21', '--extra-packages', ':'.join(sorted(packages)),
            '-J', gen, '-F', apk]
    out = subprocess.run(cmd, capture_output=True, text=True)
    if out.returncode != 0:
        sys.exit('prepare: aapt failed\n' + out.stderr[-6000:])
    os.remove(os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java'))  # the app keeps its own R.java
    config = os.path.join(TARGET, 'robolectric', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n'
                f'android_custom_package={APP_PACKAGE}\n')


main()
