#!/bin/bash
# Called by exec-maven-plugin in generate-sources: the steps Maven has no plugin for
# (unpacking AARs, aapt, the JNI library). $1=basedir $2=target dir
set -euo pipefail
BASE=${1:-$(pwd)}; T=${2:-$BASE/target}
FW=/usr/share/android-framework-res/framework-res.apk

# 0) unzip AARs copied by dependency:copy-dependencies (plexus-archiver has no 'aar' unarchiver)
for scope in main test; do
  for a in "$T/aar-files/$scope"/*.aar; do
    [ -f "$a" ] || continue
    d="$T/aars/$scope/$(basename "$a" .aar)"
    [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$a" -d "$d"; }
  done
done

# 1) classes.jar (+ libs/*.jar) of every AAR -> exploded into target/classes / target/test-classes
explode() { # $1=aar dir root  $2=dest
  mkdir -p "$2"
  for d in "$1"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
  done
  return 0
}
explode "$T/aars/main" "$T/classes"
[ -d "$T/aars/test" ] && explode "$T/aars/test" "$T/test-classes"

# 2) aapt: R.java for app + every library package, and resources.ap_
RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for d in "$T"/aars/main/*/; do
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -J "$T/generated-sources/r" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"

# 3) JNI lib
if [ -f "$BASE/src/main/c/native-lib.c" ]; then
  JH=${JAVA_HOME:-$(dirname $(dirname $(readlink -f $(which javac))))}
  mkdir -p "$T/native"
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" \
    -DWALLPAPER_URL="\"${WALLPAPER_URL:-http://localhost:8089/api/}\"" \
    -DADS_URL="\"${ADS_URL:-http://localhost:8089/api/}\"" \
    -o "$T/native/libnative-lib.so" "$BASE/src/main/c/native-lib.c"
fi
echo "android-prep done: ${#PKGS[@]} library packages"
