#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has copied every
# aar/apklib dependency to target/aars/<scope>/. Arguments: extra packages that get an R class too.
#  1. installs Debian's aapt, framework-res.apk and unzip when missing
#  2. unzips each AAR; classes.jar -> target/classes (test-scope AARs -> target/test-classes)
#  3. the apklib's CirclePageIndicator sources -> target/generated-sources/aapt (compiled with the app)
#  4. one aapt run over the app's res and every library's res: R for the app, each library package and the
#     extra packages, and target/resources.ap_ (binary manifest, res, assets) that Robolectric reads
#  5. com/android/tools/test_config.properties on the test classpath, pointing Robolectric at that .ap_
set -euo pipefail
cd "$(dirname "$0")/.."
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FW" ]; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

T=$PWD/target GEN=$PWD/target/generated-sources/aapt
rm -rf "$GEN" && mkdir -p "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
RES=() PKGS=("$@")
for f in "$T"/aars/*/*.aar "$T"/aars/*/*.apklib; do
  [ -f "$f" ] || continue
  d=${f%.*}/ scope=$(basename "$(dirname "$f")") dest=$T/classes
  rm -rf "$d" && unzip -qo "$f" -d "$d"
  [ "$scope" = test ] && dest=$T/test-classes          # androidx.test monitor / espresso-idling-resource
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && [[ "$j" != */android-support-v4.jar ]] && unzip -qo "$j" -d "$dest"   # skip the apklib's 2012 support jar
  done
  [ "$scope" = test ] && continue
  if [ -d "$d"src ]; then     # the apklib: only the sources CirclePageIndicator needs, built as served
    mkdir -p "$GEN"/com/viewpagerindicator
    cp "$d"src/com/viewpagerindicator/{CirclePageIndicator,PageIndicator}.java "$GEN"/com/viewpagerindicator/
  fi
  if [ -n "$(ls -A "$d"res 2>/dev/null)" ]; then
    RES+=(-S "$d"res)
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)")
  fi
done

ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" "${ASSETS[@]}" \
  -I "$FW" -J "$GEN" -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${PKGS[*]}")"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.calvotro.ihour
EOT
