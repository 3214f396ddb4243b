#!/usr/bin/env bash
# Android steps Maven has no plugin for, run by exec-maven-plugin at generate-sources.
#  1. unpack each AAR listed in target/aar/{main,test}.txt to target/aar/{main,test}/<name>/
#  2. unzip each AAR's classes.jar (and libs/*.jar) into target/classes (test-only AARs: target/test-classes)
#  3. rewrite what aapt 1 cannot read in the AARs' res (aapt2-only syntax, API 30+ folders,
#     <macro>, framework attrs newer than API 29)
#  4. aapt (v1): compile src/main/res + every main AAR's res against framework-res.apk, writing
#     R.java for the app and for every library package that has resources (--extra-packages)
#     into target/generated-sources/r, and the resource APK target/resources.ap_ for Robolectric.
#     Packages named in <extra packages> get an R of the app's res too; <r2 package> gets R2,
#     a copy of its R (ButterKnife's annotation constants).
# Shared by both app modules (weather, callshow).
# Usage: android.sh <basedir> [<android-all jar> [<extra packages, colon-separated> [<r2 package>]]]
#        (the jar is needed only for step 3's attr ids)
set -euo pipefail
base=$1
target=$base/target
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
aapt=${AAPT:-aapt}

command -v "$aapt" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }

# unpack <list-file> <aar-dir> <classes-dir>
unpack() {
  local list=$1 dir=$2 classes=$3 aar name
  rm -rf "$dir"; mkdir -p "$dir" "$classes"
  [ -s "$list" ] || return 0
  local n=0
  tr ':' '\n' < "$list" | while IFS= read -r aar || [ -n "$aar" ]; do  # the list has no final newline
    [ -n "$aar" ] || continue
    # <repo>/<group path>/<artifactId>/<version>/<artifactId>-<version>.aar -> NNN-<last group part>.<artifactId>-<version>
    # NNN keeps Maven's order (POM order, each library before its own dependencies) for aapt's -S order
    n=$((n + 1))
    name=$(printf %03d "$n")-$(basename "$(dirname "$(dirname "$(dirname "$aar")")")").$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir/$name"
    for jar in "$dir/$name/classes.jar" "$dir/$name"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
}
unpack "$target/aar/main.txt" "$target/aar/main" "$target/classes"
unpack "$target/aar/test.txt" "$target/aar/test" "$target/test-classes"

# aapt2-only syntax in AAR values that aapt 1 rejects, rewritten to the equivalent aapt 1 form:
#  <id name="x"/>                             -> <item type="id" name="x"/>  (lifecycle 2.3, savedstate 1.1)
#  <attr format="dimension" name="android:y"/> -> <attr name="android:y"/>  (constraintlayout 2.1.x:
#     a format on a reference to a framework attr; aapt 1: 'Attribute "android:y" has already been defined')
#  <dimen name="z">30%</dimen> -> <item name="z" type="dimen" format="fraction">30%</item>  (material 1.6:
#     aapt 1: 'Fraction types not allowed')
find "$target/aar/main" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
# framework-res.apk is API 29: resource folders for API 30+ (values-v31 ...) may name framework
# resources it lacks (material 1.6: @android:color/system_neutral1_1000). Leave them out; the
# default resources are used instead, on every SDK.
find "$target/aar/main" -mindepth 3 -maxdepth 3 -path '*/res/*' -type d -regextype posix-extended \
  -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
# aapt 1 rejects a reference @id/x that comes before the @+id/x declaring it in the same layout
# (material 1.4.0's time picker): declare every @+id of each AAR in a values file of its own.
for res in "$target"/aar/main/*/res; do
  ids=$(grep -rhoE '@\+id/[A-Za-z0-9_]+' --include='*.xml' "$res" | sed 's#@+id/##' | LC_ALL=C sort -u || true)
  [ -n "$ids" ] || continue
  mkdir -p "$res/values"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    for id in $ids; do echo "  <item type=\"id\" name=\"$id\"/>"; done
    echo '</resources>'; } > "$res/values/aapt1-ids.xml"
done

# <macro> (aapt2 only; material >= 1.8): inline every @macro/x and drop the <macro> definitions
find "$target/aar/main" -path '*/res/*' -name '*.xml' -print0 | xargs -0 perl -e '
  my (%m, %text);
  for my $f (@ARGV) { open my $h, "<", $f or die; local $/; $text{$f} = <$h>; close $h;
    while ($text{$f} =~ m{<macro name="([^"]+)">(.*?)</macro>}gs) { $m{$1} = $2 } }
  exit 0 unless %m;
  for my $f (@ARGV) { my $t = $text{$f};
    $t =~ s{[ \t]*<macro name="[^"]+">.*?</macro>[ \t]*\n?}{}gs;
    1 while $t =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : die "unknown \@macro/$1 in $f\n"}ge;
    if ($t ne $text{$f}) { open my $h, ">", $f or die; print $h $t; close $h } }'

# Framework attrs newer than framework-res.apk (API 29) named in AAR declare-styleables, such as
# android:lStar (API 31) in core >= 1.7.0: aapt 1 cannot resolve them. Each becomes a placeholder
# attr AAPT1_<id>_<name> for aapt; afterwards R.java gets the real id (from android.R.attr of the
# android-all jar) and the real field name (<Styleable>_android_<name>).
android_all=${2:-}
known=$("$aapt" dump resources "$framework" | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | LC_ALL=C sort -u)
wanted=$(cat "$target"/aar/main/*/res/values*/*.xml | grep -oE '<attr name="android:[A-Za-z0-9_]+"' | sed -E 's/.*android:([A-Za-z0-9_]+)"/\1/' | LC_ALL=C sort -u || true)
missing=$(LC_ALL=C comm -13 <(echo "$known") <(echo "$wanted") | grep . || true)
placeholders=()
if [ -n "$missing" ]; then
  [ -f "$android_all" ] || { echo "framework attrs missing from API 29 ($missing) and no android-all jar given" >&2; exit 1; }
  ids=$(javap -constants -cp "$android_all" 'android.R$attr' | sed -n 's/.* int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p')
  mkdir -p "$target/aapt1-res/values"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  # in id order: the placeholders are numbered in the order they are declared
  for entry in $(for name in $missing; do
                   dec=$(echo "$ids" | awk -v n="$name" '$1 == n { print $2 }')
                   [ -n "$dec" ] || { echo "android:$name is not in android.R.attr of $android_all" >&2; exit 1; }
                   printf '%08x:%s\n' "$dec" "$name"
                 done | LC_ALL=C sort); do
    hex=${entry%%:*}; name=${entry#*:}
    ph=AAPT1_${hex}_$name
    placeholders+=("$ph:$hex:$name")
    echo "  <attr name=\"$ph\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>"
    find "$target/aar/main" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e "s#<attr name=\"android:$name\"#<attr name=\"$ph\"#g" \
      -e "/<item name=\"android:$name\">/d"
  done
  echo '</resources>'; } > "$target/aapt1-res/values/aapt1-attrs.xml"
  echo "aapt: framework attrs newer than API 29 mapped to placeholders: ${placeholders[*]}"
fi

# -S order = precedence when two places define the same resource: the app first, then the AARs
# in Maven's order (declare a library before the ones it overrides, e.g. material before appcompat)
res_args=(-S "$base/src/main/res")
packages=()
while IFS= read -r manifest; do
  dir=$(dirname "$manifest")
  [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
  [ -n "$pkg" ] || { echo "no package in $manifest" >&2; exit 1; }
  res_args+=(-S "$dir/res")
  packages+=("$pkg")
done < <(find "$target/aar/main" -mindepth 2 -maxdepth 2 -name AndroidManifest.xml | LC_ALL=C sort)
# placeholders last: aapt 1 numbers attrs as it meets them, scanning the -S folders from the last,
# so they get the lowest app attr ids and the styleable arrays stay sorted once the real ids are in
[ ${#placeholders[@]} -gt 0 ] && res_args+=(-S "$target/aapt1-res")

asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
extra_args=()
app_extra=${3:-}
[ -n "$app_extra" ] && packages+=(${app_extra//:/ })
[ ${#packages[@]} -gt 0 ] && extra_args=(--extra-packages "$(IFS=:; echo "${packages[*]}")")

rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
"$aapt" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" "${asset_args[@]}" "${extra_args[@]}" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"
for entry in "${placeholders[@]}"; do
  IFS=: read -r ph hex name <<< "$entry"
  r_app=$target/generated-sources/r/$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -n 1 | tr . /)/R.java
  pid=$(sed -n "s/.* int $ph=\(0x[0-9a-f]*\);.*/\1/p" "$r_app")
  [ -n "$pid" ] || { echo "no id for $ph in $r_app" >&2; exit 1; }
  find "$target/generated-sources/r" -name R.java -print0 | xargs -0 sed -i -e "s/$pid/0x$hex/g" -e "s/_$ph\b/_android_$name/g"
done
r2=${4:-}
if [ -n "$r2" ]; then
  dir=$target/generated-sources/r/${r2//.//}
  sed -e 's/\bclass R\b/class R2/' -e 's/ R()/ R2()/' "$dir/R.java" > "$dir/R2.java"
fi
echo "aapt: ${#packages[@]} library packages with resources: ${packages[*]}"
