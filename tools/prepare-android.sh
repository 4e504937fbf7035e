#!/usr/bin/env bash
# Build step (run by Maven at generate-sources, from the project folder):
#  1. puts each AAR's classes.jar and libs/*.jar into target/classes (kotlinc, javac and surefire see them);
#  2. makes the R classes and the resource package (target/app.ap_) with Debian's aapt from
#     src/main/res and the AARs' res, for every R package the sources import;
#  3. copies src/main/java, less the files in tools/not-in-build.txt, and stubs/src to target/src;
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES="alnera.ru.common:com.nortaro.ontv:ru.welsavia.channelone.tv1player:ru.valvoro.ctc_android_adsdk"
mkdir -p "$T/classes" "$T/aar-res" "$T/test-classes/com/android/tools"

# 1 and the AARs' resources
packages="$APP_PACKAGES"
res_dirs=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  out="$T/aar-res/$name"
  if [ ! -f "$out/.done" ] || [ "$aar" -nt "$out/.done" ]; then
    rm -rf "$out" && mkdir -p "$out"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$out" 2>/dev/null || true
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
    done
    rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/classes/module-info.class"
    rm -f "$out"/classes.jar && rm -rf "$out"/libs
    if [ -d "$out/res" ]; then
      # AAR value files are written for aapt2; Debian's aapt (API 29 framework) knows no android:lStar
      find "$out/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
      { grep -rlE 'android:lStar' "$out/res" || true; } | xargs -r sed -i -E -e '/<attr name="android:lStar"/d' -e 's#\s*android:lStar="[^"]*"##g'
    fi
    touch "$out/.done"
  fi
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    res_dirs+=(-S "$out/res")
    pkg=$(grep -oE 'package="[^"]+"' "$out/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done

# 3
rm -rf "$T/src" && mkdir -p "$T/src"
cp -r src/main/java/. "$T/src/"
if [ -d stubs/src ]; then cp -r stubs/src/. "$T/src/"; fi
{ grep -vE '^\s*(#|$)' tools/not-in-build.txt || true; } | sed 's/\s*#.*//' | while read -r f; do rm -rf "$T/src/$f"; done

# 2 (after 3: R goes beside the sources)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" -A src/main/assets \
  -I "$FRAMEWORK" -J "$T/src" -F "$T/app.ap_" --extra-packages "$packages"
# androidx.core reads ColorStateListItem_android_lStar; with the attribute gone it falls back to app:lStar
find "$T/src" -name R.java -exec perl -0pi -e \
  's/(public static final int ColorStateListItem_lStar = (\d+);)/$1\n        public static final int ColorStateListItem_android_lStar = $2;/' {} +

# 4
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_merged_assets=src/main/assets
android_custom_package=alnera.ru.ctv
EOF
