#!/bin/sh
# Unpacks the AARs that Maven copied to $1/aars, puts their classes on the class path ($1/classes)
# and runs Debian's aapt over the app's and the libraries' resources: R classes in
# $1/generated-sources/r and the resource table $1/resources.ap_ that Robolectric loads.
set -e
T="$1"
BASE="$(cd "$(dirname "$0")" && pwd)"
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
RES=""
PKGS=""
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar)
  d="$T/aar/$n"
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' || [ $? -eq 11 ]; fi
    done
    # The backdrop library is built for Java 21 but calls only Java 8 API: mark its classes Java 17.
    if [ "$n" = backdrop ]; then
      find "$T/classes/com/kyant" -name '*.class' -exec sh -c \
        'for c; do printf "\000\075" | dd of="$c" bs=1 seek=6 conv=notrunc status=none; done' sh {} +
    fi
    if [ -d "$d/res" ]; then
      # aapt v1 rejects <id name=".."/> and the API-31 attribute android:lStar.
      find "$d/res" -name '*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
        -e '/<attr name="android:lStar"\/>/d' -e 's/ android:lStar="[^"]*"//g' {} +
    fi
    touch "$d"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then RES="$RES -S $d/res"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
aapt package -f -m -J "$T/generated-sources/r" -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" $RES \
  --auto-add-overlay --extra-packages "${PKGS#:}" -I "$FW" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
P
