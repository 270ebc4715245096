#!/usr/bin/env bash
# Called by pom.xml at generate-sources. Stages the sources that are in the build, unpacks the
# AndroidX AARs that Maven copied into target/aar onto the class path, and makes R.java for every
# package plus target/resources.ap_ with Debian's aapt.
# $1: the pom's exclude list (paths or globs relative to src/main/java, whitespace-separated).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/staged-src" && mkdir -p "$T/staged-src"
cp -r src/main/java/. "$T/staged-src/"
for f in ${1:-}; do rm -rf "$T/staged-src/"$f; done

U=$T/aar-unpacked
rm -rf "$U" && mkdir -p "$U" "$T/classes" "$T/test-classes"
packages=()
resdirs=()
unpack() { # aar, class output folder
  local d=$U/$(basename "$1" .aar)
  unzip -q -o "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # What Debian's aapt 10 can't read in newer AAR resources
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
      s{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<attr\b([^>]*\bname="android:[^>]*)>}{my $a=$1; $a=~s/\s+format="[^"]*"//; "<attr$a>"}ge' {} +
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
    resdirs+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
}
for aar in "$T"/aar/main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aar/test/*.aar; do # the test scope holds the main AARs too
  [ -f "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

mkdir -p "$T/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -J "$T/generated-sources/r" \
  --extra-packages "$extra" -S src/main/res "${resdirs[@]}" -F "$T/resources.ap_"
