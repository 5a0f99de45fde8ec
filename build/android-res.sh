#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources:
#   android-res.sh <basedir> <build dir> <framework-res.apk> <app package>
# Input : <build>/aar-files/{main,all}/*.aar  (maven-dependency-plugin copy-dependencies)
# Output: <build>/aar/<name>/                 unpacked AARs, values normalised for aapt v1
#         <build>/aar-classes/main            classes of compile/runtime AARs  (javac -Xbootclasspath/a, surefire)
#         <build>/aar-classes/test            classes of test-only AARs        (surefire)
#         <build>/android/resources.ap_       aapt v1 resource APK (Robolectric android_resource_apk)
#         <build>/generated-test-sources/aapt R.java of every (main) AAR package, NOT of the app package;
#                                             test sources => on the test class path only, never packaged
#         <build>/android/r                   everything aapt generated (incl. the app R, used only for the check)
set -euo pipefail
base=$1; target=$2; framework=$3; app_pkg=$4
res=$base/src/main/res; manifest=$base/src/main/AndroidManifest.xml; assets=$base/src/main/assets

rm -rf "$target/aar" "$target/aar-classes" "$target/android" "$target/generated-test-sources/aapt"
mkdir -p "$target/aar" "$target/aar-classes/main" "$target/aar-classes/test" "$target/android/r" "$target/generated-test-sources/aapt"

extract() { # zip dest
  mkdir -p "$2"; (cd "$2" && jar xf "$1")
}

shopt -s nullglob
S_ARGS=(); PKGS=(); A_ARGS=()
[ -d "$assets" ] && A_ARGS=(-A "$assets")
for f in "$target"/aar-files/all/*.aar; do
  n=$(basename "$f" .aar); d=$target/aar/$n
  extract "$f" "$d"
  if [ -e "$target/aar-files/main/$n.aar" ]; then cls=main; else cls=test; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$target/aar-classes/$cls"; done
  [ $cls = main ] || continue   # test-only AARs (androidx.test:monitor, ...) contribute classes only
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-only syntax -> aapt v1:  <id name=x/>  and  <attr format=.. name="android:x"/> inside declare-styleable
    find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*(/>|>[[:space:]]*</id>)#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
    S_ARGS+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$app_pkg" ] && PKGS+=("$p")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

# app res first = highest priority; AAR res are overlays
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" \
  -S "$res" "${S_ARGS[@]}" "${A_ARGS[@]}" \
  -J "$target/android/r" --extra-packages "$EXTRA" \
  -F "$target/android/resources.ap_"

# library R classes (androidx.appcompat.R, ...) are needed by the AAR bytecode at test run time only;
# the app's own R.java stays hand-written and is never generated onto a source root
app_r=${app_pkg//./\/}/R.java
(cd "$target/android/r" && find . -name R.java ! -path "./$app_r" -exec cp --parents {} "$target/generated-test-sources/aapt" \;)

# every id in the hand-written R must equal what aapt assigned (public.xml)
gen_ids() { # R.java -> "type/name value"(decimal)
  awk '/static final class/ {t=$5} /static final int [A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+);/ {
        l=$0; sub(/.*static final int /,"",l); sub(/;.*/,"",l); gsub(/ /,"",l); split(l,a,"="); print t"/"a[1], a[2] }' "$1"
}
fail=0
while read -r key val; do
  got=$(gen_ids "$target/android/r/$app_r" | awk -v k="$key" '$1==k {print $2}')
  [ -n "$got" ] || continue   # R.java names that no resource defines are left alone
  [ $((got)) -eq $((val)) ] || { echo "R check: $key hand-written=$val aapt=$((got))" >&2; fail=1; }
done < <(gen_ids "$base/src/main/java/$app_r")
[ $fail = 0 ] || { echo "hand-written R.java does not match the resource table (fix res/values/public.xml)" >&2; exit 1; }
