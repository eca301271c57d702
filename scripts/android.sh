#!/bin/sh
# Unpacks the AARs that Maven copied to <build dir>/aar, puts their classes into <build dir>/classes
# (the class path of Kotlin, javac and surefire), makes every R class and the resource package with
# aapt, and tells Robolectric where they are.
set -e
cd "$(dirname "$0")/.."
t=${1:-$PWD/target}
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res="-S src/main/res -S stubs/res"
if [ -n "${BACKEND_PORT:-}" ]; then
  # a build beside another: its backend stand-in listens on this port instead
  mkdir -p "$t/port-res/values"
  printf '<resources><string name="server_url">http://localhost:%s/</string></resources>\n' "$BACKEND_PORT" > "$t/port-res/values/port.xml"
  res="-S $t/port-res $res"
fi
pkgs="com.zhihu.matisse"
for aar in "$t"/aar/*.aar; do
  d="$t/aar-unpacked/$(basename "$aar" .aar)"
  rm -rf "$d"
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$t/classes" -x 'META-INF/*' >/dev/null; fi
  done
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/app.ap_" --extra-packages "$pkgs"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_custom_package=com.music.good
EOT
