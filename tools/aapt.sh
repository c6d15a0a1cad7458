# Android resources and AAR classes for a plain Maven build (run by exec-maven-plugin in
# generate-sources). Arguments: basedir builddir localRepository.
#  1. unpacks every AAR listed, in class-path order, in target/aar/aar-classpath.txt (written by
#     maven-dependency-plugin:build-classpath) into target/aar/unpacked and unzips its classes.jar
#     and libs/*.jar into target/classes, which is on the compile and test class path;
#  2. compiles src/main/res with the res/ of all AARs using Debian's aapt (v1) into
#     target/aapt/resources.ap_, writes R.java for the app package and, from each library's R.txt,
#     one for each library package into target/generated-sources/r;
#  3. writes com/android/tools/test_config.properties (a test resource): Robolectric 4.18.1 reads
#     its keys android_merged_manifest, android_resource_apk and android_custom_package.
set -euo pipefail
basedir=$1 builddir=$2 localrepo=$3
AAPT=${AAPT:-/usr/bin/aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for f in "$AAPT" "$FRAMEWORK_RES"; do
  [ -e "$f" ] || { echo "aapt.sh: $f missing: apt-get install aapt android-framework-res" >&2; exit 1; }
done
unpack() { # zip dest [-n: keep files already there, so the first jar on the class path wins]
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q "${3:--o}" "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
manifest=$basedir/src/main/AndroidManifest.xml
classes=$builddir/classes
aardir=$builddir/aar/unpacked
out=$builddir/aapt
gen=$builddir/generated-sources/r
cfg=$builddir/generated-test-resources/aapt/com/android/tools
rm -rf "$gen" "$out"; mkdir -p "$classes" "$out" "$gen" "$cfg"

app_pkg=$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)
res_dirs=()   # the first -S wins: the app's res/, then the AARs' in class-path order
[ -d "$basedir/src/main/res" ] && res_dirs+=("$basedir/src/main/res")
declare -A lib_rtxt=()   # library package -> its R.txt file(s)
fix=()      # res dirs unpacked in this run: rewritten for aapt v1 by tools/AarResFix.java
list=$builddir/aar/aar-classpath.txt
# another set of AARs than last time: unpack all again into a fresh target/classes
if ! cmp -s "$list" "$aardir/.aar-classpath.txt"; then
  rm -rf "$aardir" "$classes"; mkdir -p "$aardir" "$classes"; cp "$list" "$aardir/.aar-classpath.txt"
fi
IFS=: read -r -a aars < "$list" || true
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  dir=$aardir/$(dirname "${aar#"$localrepo"/}")
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; unpack "$aar" "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unpack "$jar" "$classes" -n; fi
    done
    [ -d "$dir/res" ] && fix+=("$dir/res")
    touch "$dir/.unpacked"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_dirs+=("$dir/res"); fi
  # A library with an empty R.txt never reads an R class: it needs no R.java.
  if [ -s "$dir/R.txt" ]; then
    pkg=$(grep -so 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
    [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && lib_rtxt[$pkg]+="$dir/R.txt "
  fi
done
[ ${#fix[@]} -eq 0 ] || java "$basedir/tools/AarResFix.java" "${fix[@]}"
# dagger-android-support 2.22.1 is pre-AndroidX: jetify its classes (as enableJetifier would)
java "$basedir/tools/Jetify.java" "$classes/dagger/android/support"

# aapt v1 wants an id declared before a layout refers to it (@id/x above its @+id/x):
# declare every @+id of the app and of the libraries up front.
mkdir -p "$out/ids/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  [ ${#res_dirs[@]} -eq 0 ] || { grep -rhoE '@\+id/[A-Za-z0-9_]+' "${res_dirs[@]}" || true; } |
    sort -u | sed -E 's#@\+id/(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'; } > "$out/ids/values/ids.xml"
res_dirs+=("$out/ids")

# With ANDROID_ALL_JAR set: a second include package "android" holding the attributes that
# API 30-35 added (ids above framework-res.apk's last attr 0x01010606), at their real ids from
# android-all's android.R$attr, so that AndroidX res naming android:lStar & co. links.
extra_args=()
if [ -n "${ANDROID_ALL_JAR:-}" ]; then
  fwx=$builddir/aapt-fwx
  if [ ! -f "$fwx/fw-extra.apk" ] || [ "$ANDROID_ALL_JAR" -nt "$fwx/fw-extra.apk" ]; then
    rm -rf "$fwx"; mkdir -p "$fwx/res/values"
    javap -constants -cp "$ANDROID_ALL_JAR" 'android.R$attr' | grep -oE 'int [A-Za-z0-9_]+ = [0-9]+' |
      awk '$4 > 16844294 { print $2, $4 }' > "$fwx/attrs.txt"
    { echo '<resources>'
      awk '{ printf "  <attr name=\"%s\"%s/>\n", $1, ($1 == "lStar" ? " format=\"float\"" : "") }' "$fwx/attrs.txt"
      awk '{ printf "  <public type=\"attr\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $2 }' "$fwx/attrs.txt"
      echo '</resources>'; } > "$fwx/res/values/attrs.xml"
    echo '<manifest package="android"/>' > "$fwx/AndroidManifest.xml"
    "$AAPT" package -f -x -M "$fwx/AndroidManifest.xml" -S "$fwx/res" -F "$fwx/fw-extra.apk"
  fi
  extra_args=(-I "$fwx/fw-extra.apk")
fi

res_args=(); for d in "${res_dirs[@]}"; do res_args+=(-S "$d"); done
assets_args=(); [ -d "$basedir/src/main/assets" ] && assets_args=(-A "$basedir/src/main/assets")

set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" "${assets_args[@]}" \
  -I "$FRAMEWORK_RES" "${extra_args[@]}" \
  -J "$gen" --output-text-symbols "$out" -F "$out/resources.ap_"
{ set +x; } 2>/dev/null

# R.java for each library package: only the fields its own R.txt names, with the app's final
# values from target/aapt/R.txt (aapt's --extra-packages would copy every field into each).
for pkg in $(printf '%s\n' "${!lib_rtxt[@]}" | sort); do
  d=$gen/${pkg//.//}; mkdir -p "$d"
  # shellcheck disable=SC2086
  cat ${lib_rtxt[$pkg]} | awk -v pkg="$pkg" '
    NR == FNR { want[$2 " " $3] = 1; next }
    ($2 " " $3) in want {
      v = ($1 == "int[]") ? substr($0, index($0, "{")) : $4
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " v ";\n"
    }
    END {
      print "package " pkg ";"; print "public final class R {"
      for (t in body) { print "  public static final class " t " {"; printf "%s", body[t]; print "  }" }
      print "}"
    }' - "$out/R.txt" > "$d/R.java"
done

cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
PROPS
echo "aapt.sh: ${#aars[@]} AARs; R.java for $app_pkg and ${#lib_rtxt[@]} library packages"
