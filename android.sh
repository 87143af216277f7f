#!/bin/bash
# Run by the build: AndroidX into target/classes, the resources into target/res.apk.
set -e
mkdir -p target/aar
cd target
mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.6.0 -DoutputDirectory=.
java -jar ivy-2.6.0.jar -warn -ivy ../ivy.xml -retrieve 'lib/[artifact]-[revision].[ext]'
for f in lib/*; do  # coroutines-test's services win
  if [[ $f == *.aar ]]; then unzip -qo $f -d aar/${f#lib/}; f=aar/${f#lib/}/classes.jar; fi
  [ -f $f ] && unzip -qo $f -d classes
done
rm -rf aar/*/res/*-v3*  # framework-res is API 29
sed -i '/android:lStar/d' aar/*/res/values/values.xml
awk '/class/ {t = $(NF-1)} /int / {sub(";", "", $6); print "cat.app.bicleaner:" t "/" $4 " = " $6}' ../src/main/java/cat/app/bicleaner/R.java > ids
aapt2=/usr/lib/android-sdk/build-tools/debian/aapt2
$aapt2 compile --dir ../src/main/res -o res.zip
for d in aar/*/res; do
  $aapt2 compile --dir $d -o $d.zip
  overlays+=" -R $d.zip"
  packages+=:$(grep -o 'package="[^"]*' ${d%res}AndroidManifest.xml | cut -c10-)
done
$aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest ../src/main/AndroidManifest.xml --stable-ids ids \
  -o res.apk --java r --extra-packages ${packages#:} --auto-add-overlay res.zip $overlays
rm -r r/cat  # the committed R.java stays
javac -d classes $(find r -name R.java)
