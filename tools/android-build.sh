#!/usr/bin/env bash
# The Android steps of the Maven build (called by the pom's antrun step):
#  - a copy of android-all without the Kotlin module files kotlinc 1.7 can't read;
#  - each AAR's classes (and libs/*.jar) unpacked into one folder, its res/ kept for aapt;
#  - Debian's aapt making R (namespace me.redcircle.yahlla) and the binary resources Robolectric reads;
#  - small R classes for the other R packages the code names, and for each AAR's package, whose inner
#    classes extend the app's, so every package sees the same ids;
#  - Robolectric's test_config.properties.
set -euo pipefail
target=$1
android_all=$2
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

# android-all for kotlinc
if [ ! -f "$target/android-all-kotlinc.jar" ] || [ "$android_all" -nt "$target/android-all-kotlinc.jar" ]; then
  cp "$android_all" "$target/android-all-kotlinc.jar.tmp"
  zip -q -d "$target/android-all-kotlinc.jar.tmp" 'META-INF/*.kotlin_module' || true
  mv "$target/android-all-kotlinc.jar.tmp" "$target/android-all-kotlinc.jar"
fi

# AARs: classes for the compilers and surefire, res for aapt, packages for their R classes
aars=$target/aars.txt
if [ ! -f "$target/aar-res/done" ] || ! cmp -s "$aars" "$target/aar-res/done"; then
  rm -rf "$target/aar-classes" "$target/aar-res"
  mkdir -p "$target/aar-classes" "$target/aar-res"
  : > "$target/aar-res/packages.txt"
  n=0
  tr ':' '\n' < "$aars" | while read -r aar; do
    [ -n "$aar" ] || continue
    n=$((n + 1))
    work=$target/aar-res/$(printf '%02d' $n)-$(basename "$aar" .aar)
    mkdir -p "$work"
    unzip -q -o "$aar" -d "$work"
    for jar in "$work/classes.jar" "$work"/libs/*.jar; do
      # classes, and the Kotlin module files that make top-level functions (core-ktx, lifecycle-ktx) visible
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/aar-classes" -x 'META-INF/*' || [ $? -eq 11 ]; fi
      if [ -f "$jar" ] && tr ':' '\n' < "$target/main-aars.txt" | grep -qxF "$aar"; then
        unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$target/aar-classes" || [ $? -eq 11 ]
      fi
    done
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/AndroidManifest.xml" | head -1 >> "$target/aar-res/packages.txt"
    if [ -d "$work/res" ]; then
      # forms aapt1 rejects: <id name/>, format on android: attrs, percent dimens
      find "$work/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
        s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/<id name="([^"]+)"\s*>\s*<\/id>/<item type="id" name="$1"\/>/g;
        s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g;
        s/<attr format="[^"]*" (name="android:[^"]+")/<attr $1/g;
        s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;'
    fi
  done
  cp "$aars" "$target/aar-res/done"
fi

# every @+id pre-declared: aapt1 can't resolve an @id/x used before its @+id/x
ids=$target/aapt-ids/res/values
mkdir -p "$ids"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$base/src/main/res" "$target"/aar-res/*/res 2>/dev/null \
    | sed 's/@+id\///' | sort -u | sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'
} > "$ids/ids.xml"

res_args=(-S "$base/src/main/res")
for d in "$target"/aar-res/*/res; do
  [ -d "$d" ] && res_args+=(-S "$d")
done
res_args+=(-S "$target/aapt-ids/res")

out=$target/aapt
rm -rf "$out" "$target/generated-sources/r"
mkdir -p "$out" "$target/generated-sources/r" "$target/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" \
  --min-sdk-version 21 --target-sdk-version 34 --custom-package me.redcircle.yahlla \
  -J "$target/generated-sources/r" --output-text-symbols "$out" -F "$out/resources.ap_"

# the app's R with open inner classes; the other packages' R extend them
app_r=$target/generated-sources/r/me/redcircle/yahlla/R.java
sed -i 's/public static final class /public static class /' "$app_r"
kinds=$(sed -n 's/^    public static class \([a-z_]*\) {$/\1/p' "$app_r")
for pkg in com.calverex.common com.calverex.pan com.calverex.game com.calverex.gridslot \
    com.calverex.treasurechest com.calverex.yahlla com.pellezo.luckybox me.redcircle.utils \
    com.tencent.qcloud.tim.uikit com.facebook $(sort -u "$target/aar-res/packages.txt"); do
  [ "$pkg" = me.redcircle.yahlla ] && continue
  dir=$target/generated-sources/r/${pkg//.//}
  mkdir -p "$dir"
  {
    echo "package $pkg;"
    echo
    echo "/** The resource ids of $pkg: the app's own (me.redcircle.yahlla.R). */"
    echo "public final class R {"
    for k in $kinds; do
      echo "  public static final class $k extends me.redcircle.yahlla.R.$k {}"
    done
    echo "}"
  } > "$dir/R.java"
done

# Robolectric reads the binary resources aapt made
mkdir -p "$target/generated-test-resources/com/android/tools"
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$target/assets
android_custom_package=me.redcircle.yahlla
EOF
