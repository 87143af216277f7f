# Run by the build: Ivy resolves the AndroidX libraries, whose classes go into target/classes; aapt2 compiles the
# resources into target/res.apk, with the ids that R.java holds, and writes the AndroidX R classes.
import glob, re, shutil, subprocess, sys, zipfile

T = 'target/'
run = lambda *a: subprocess.run(a, check=True)
aapt2 = lambda *a: run('/usr/lib/android-sdk/build-tools/debian/aapt2', *a)
run('java', '-jar', sys.argv[1] + '/org/apache/ivy/ivy/2.6.0/ivy-2.6.0.jar', '-warn', '-ivy', 'ivy.xml',
    '-retrieve', T + 'lib/[artifact]-[revision].[ext]')
services = {}
for f in glob.glob(T + 'lib/*'):
    z = zipfile.ZipFile(f)
    if f.endswith('.aar'):
        z.extractall(f.replace('lib', 'aar'))
        if 'classes.jar' not in z.namelist():
            continue
        z = zipfile.ZipFile(z.open('classes.jar'))
    for n in z.namelist():
        if n.startswith('META-INF/services/') and n[-1] != '/':  # merged, not overwritten
            services[n] = services.get(n, b'') + z.read(n) + b'\n'
        else:
            z.extract(n, T + 'classes')
for n, data in services.items():
    open(T + 'classes/' + n, 'wb').write(data)
# Debian's framework is API 29: it lacks android:lStar and the API 31 colours.
for d in glob.glob(T + 'aar/*/res/*-v3*'):
    shutil.rmtree(d)
for f in glob.glob(T + 'aar/*/res/values/values.xml'):
    s = re.sub('.*android:lStar.*\n', '', open(f).read())
    open(f, 'w').write(s)
r = open('src/main/java/cat/app/bicleaner/R.java').read()
open(T + 'ids.txt', 'w').write(''.join('cat.app.bicleaner:%s/%s = %s\n' % (t, n, i)
    for t, body in re.findall(r'class (\w+) \{(.*?)\}', r, re.S) for n, i in re.findall(r'int (\w+) = (\w+);', body)))
aapt2('compile', '--dir', 'src/main/res', '-o', T + 'res.zip')
overlays, packages = [], []
for d in glob.glob(T + 'aar/*/res'):
    aapt2('compile', '--dir', d, '-o', d + '.zip')
    overlays += ['-R', d + '.zip']
    packages += re.findall('package="(.+?)"', open(d[:-3] + 'AndroidManifest.xml').read())
aapt2('link', '-I', '/usr/share/android-framework-res/framework-res.apk', '--manifest', 'src/main/AndroidManifest.xml',
      '--stable-ids', T + 'ids.txt', '-o', T + 'res.apk', '--java', T + 'r', '--extra-packages', ':'.join(packages),
      '--auto-add-overlay', T + 'res.zip', *overlays)
shutil.rmtree(T + 'r/cat')  # the committed R.java stays the compiled one
run('javac', '-d', T + 'classes', *glob.glob(T + 'r/**/R.java', recursive=True))
