#!/usr/bin/env bash
# Unpacks the AAR dependencies, puts their classes on the class path (target/classes), links all
# resources with Debian's aapt into target/resources.ap_ and R classes, and builds native-lib.
set -e
T=target; mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools $T/native
cc -shared -fPIC -o $T/native/libnative-lib.so src/main/cpp/native-lib.c
res=(-S src/main/res); pkgs=()
for a in $T/aar/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -qo "$a" -d "$d"; [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes; fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.eldevan.tree.shape.photos.frame.collage.maker
P
if [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml -newer $T/resources.ap_ 2>/dev/null | head -1)" ] && [ -f $T/resources.ap_ ]; then exit 0; fi
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
javac -nowarn -encoding UTF-8 -source 8 -target 8 -cp $T/classes -d $T/classes $(find $T/generated-sources/r -name R.java) 2>&1 | grep -v 'warning' || true
