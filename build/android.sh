#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run in generate-sources (see pom.xml):
#  1. stage src/main/java, less the files named in build/not-compiled.txt, into target/staged-src;
#  2. unpack the AARs that maven-dependency-plugin copied: classes into target/classes (test-only ones into
#     target/test-classes), res/ into target/aar-res, as an APK bundles its libraries;
#  3. link src/main/res and every library's res with Debian's aapt into the R classes and target/resources.ap_,
#     and tell Robolectric where they are (com/android/tools/test_config.properties).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$root/target
cd "$root"

app_package=com.dortemex.squirrelsleep
# the app's own R packages (one per module of the original build); com.sz.sleep.R is a file of the tree
app_r_packages=(com.dortemex.squirrelsleep.base com.dortemex.squirrelsleep.core com.dortemex.squirrelsleep.home
  com.dortemex.squirrelsleep.login com.dortemex.squirrelsleep.squirrel)
framework=/usr/share/android-framework-res/framework-res.apk

# 1. sources
rm -rf "$target/staged-src"
mkdir -p "$target/staged-src"
cp -r src/main/java/. "$target/staged-src/"
{ grep -vE '^\s*(#|$)' build/not-compiled.txt || true; } | while read -r f; do
  rm -f "$target/staged-src/$f"
done

# 2. libraries
unpack_classes() { # aar, destination
  local tmp
  tmp=$(mktemp -d)
  unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  rm -rf "$tmp" "$2/module-info.class" "$2/META-INF/versions"
}
# another set of libraries than the last build unpacked: start the unpacked classes afresh
set_now=$(ls "$target"/aar/main "$target"/aar/test 2>/dev/null | md5sum)
if [ "$(cat "$target/aar-res/.set" 2>/dev/null)" != "$set_now" ]; then
  rm -rf "$target/aar-res" "$target/classes" "$target/test-classes"
fi
mkdir -p "$target/classes" "$target/test-classes" "$target/aar-res"
echo "$set_now" > "$target/aar-res/.set"
libraries=()
extra_packages=("${app_r_packages[@]}")
for aar in "$target"/aar/main/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar-res/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unpack_classes "$aar" "$target/classes"
    unzip -q -o "$aar" 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    if [ -d "$dir/res" ]; then
      # aapt v1 reads no aapt2-only syntax
      find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name=#<item type="id" name=#g' -e 's#</id>#</item>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' \
        -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
    fi
    touch "$dir/.done"
  fi
  [ -d "$dir/res" ] && libraries+=("$dir/res")
  if [ -s "$dir/R.txt" ]; then
    extra_packages+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in "$target"/aar/test/*.aar; do
  name=$(basename "$aar")
  stamp=$target/aar-res/test-$name.done
  if [ ! -f "$target/aar/main/$name" ] && [ ! -f "$stamp" ]; then
    unpack_classes "$aar" "$target/test-classes"
    touch "$stamp"
  fi
done

# ids that a library's layout names before the file that creates them
ids=$target/aar-res/_ids/res/values
mkdir -p "$ids"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  cat "$target"/aar-res/*/R.txt 2>/dev/null | awk '$2 == "id" { print "    <item type=\"id\" name=\"" $3 "\"/>" }' | sort -u
  echo '</resources>'
} > "$ids/ids.xml"

# 3. resources
manifest=$root/src/main/AndroidManifest.xml
sources=()
[ -d src/main/res ] && sources+=(-S src/main/res)
for res in "${libraries[@]}"; do sources+=(-S "$res"); done
sources+=(-S "$ids/..")
assets=()
[ -d src/main/assets ] && assets+=(-A src/main/assets)
rdir=$target/generated-sources/r
rm -rf "$rdir" && mkdir -p "$rdir"
packages=$(printf '%s\n' "${extra_packages[@]}" | grep -vx "$app_package" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -I "$framework" -M "$manifest" "${sources[@]}" "${assets[@]}" \
  --custom-package "$app_package" --extra-packages "$packages" -J "$rdir" -F "$target/resources.ap_"
# a name two modules give to different layouts: that module's R points at its own (build/r-overrides.txt)
{ grep -vE '^\s*(#|$)' build/r-overrides.txt || true; } | while read -r pkg type name target; do
  r=$rdir/${pkg//.//}/R.java
  value=$(sed -n "/class $type {/,/^    }/ s/.* int $target=\(0x[0-9a-f]*\);/\1/p" "$r")
  sed -i "/class $type {/,/^    }/ s/\( int $name=\)0x[0-9a-f]*;/\1$value;/" "$r"
done

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
PROPS
