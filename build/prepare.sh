#!/bin/bash
# Unpacks the AARs and the viewpagerindicator apklib that Maven copied to target/, and runs
# Debian's aapt over the app's and the libraries' resources: it writes R for every package and
# the resource package that Robolectric reads. Run by maven-antrun-plugin in generate-sources.
set -e
T=target
rm -rf $T/aar $T/apklib $T/generated-sources/r
mkdir -p $T/aar $T/apklib $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

unpack() { # aar, classes folder
  local d=$T/aar/$(basename "$1" .aar)
  mkdir -p "$d" && unzip -q -o "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do  # unzip says 11 for a jar of META-INF alone
    [ -f "$j" ] && { unzip -q -o "$j" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; }
  done
  return 0
}

RES=() PKGS=()
for a in $T/aar-runtime/*.aar; do
  unpack "$a" $T/classes
  d=$T/aar/$(basename "$a" .aar)
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
for a in $T/aar-test/*.aar; do
  [ -f "$T/aar-runtime/$(basename "$a")" ] || unpack "$a" $T/test-classes
done

# viewpagerindicator: sources and res are built with the app; SDK 35's LinearLayout has
# hasDividerBeforeChildAt protected, so IcsLinearLayout's private one becomes protected.
unzip -q -o $T/aar-runtime/com.viewpagerindicator.library-*.apklib 'src/*' 'res/*' AndroidManifest.xml -d $T/apklib
sed -i 's/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/' \
  $T/apklib/src/com/viewpagerindicator/IcsLinearLayout.java
RES+=(-S $T/apklib/res)
PKGS+=(com.viewpagerindicator)

ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$EXTRA" \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" "${ASSETS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.syderix.sportunion
PROPS
