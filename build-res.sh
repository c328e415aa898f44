#!/usr/bin/env bash
# Puts every AAR's classes on the class path (target/classes) and makes R with Debian's aapt:
# the app's R for com.mustang.wallpapers.app and one R per library package, holding the app's ids.
set -euo pipefail
cd "$(dirname "$0")"
T=target
AARS=$T/aars
GEN=$T/generated-sources/r
mkdir -p "$AARS" "$T/classes" "$GEN" "$T/res-out"
tr ':' '\n' < $T/aars.txt | grep . > $T/aar-list.txt

# 1. unpack each AAR once: classes into target/classes, res patched for aapt v1
if ! cmp -s $T/aar-list.txt $AARS/.done; then
  rm -rf "${AARS:?}"/*
  i=0
  while read -r aar; do
    i=$((i + 1))
    d=$AARS/$(printf %03d $i)
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x 'module-info.class' 'META-INF/versions/*' 2>/dev/null || true
    done
    if [ -d "$d/res" ]; then
      find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
    fi
  done < $T/aar-list.txt
  # macros are inlined: collect <macro name="x">v</macro> from every library, then replace @macro/x
  perl -0ne 'while (/<macro name="([^"]+)">([^<]*)<\/macro>/g) { print "$1\t$2\n" }' \
    $(find $AARS -path '*/res/values*/*.xml') > $T/macros.txt || true
  find $AARS -path '*/res/*' -name '*.xml' -print0 | xargs -0 perl -0pi -e '
    BEGIN { local $/ = "\n"; open(M, "<", "target/macros.txt"); while (<M>) { chomp; my ($k, $v) = split /\t/, $_, 2; $m{$k} = $v } }
    for my $i (1..3) { s/\@macro\/([A-Za-z0-9_.]+)/exists $m{$1} ? $m{$1} : "\@macro\/$1"/ge }
    s/<macro name="[^"]*">[^<]*<\/macro>\s*//g;
    s/<id name=/<item type="id" name=/g;
    s/<attr format="[^"]*" (name="android:)/<attr $1/g;
    s/(<attr name="android:[^"]*") format="[^"]*"/$1/g;
    s/\s+android:lStar="[^"]*"//g;
    s/\s*<attr name="android:lStar"\s*\/>//g;
    s/<dimen name="([^"]+)">(-?[0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
    if ($ARGV =~ m{/res/(layout|drawable|navigation|menu|xml)}) { s/"\@id\//"\@+id\//g }
  '
  cp $T/aar-list.txt $AARS/.done
fi

# 2. the app's R and resources
res_args=(-S src/main/res)
for d in "$AARS"/*/; do [ -d "$d/res" ] && res_args+=(-S "$d/res"); done
aapt package -f -m --auto-add-overlay --no-version-vectors --no-crunch \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$GEN" --output-text-symbols $T/res-out --custom-package com.mustang.wallpapers.app \
  -F $T/res-out/resources.ap_

# 3. one R per library package, with the names of its R.txt and the app's ids
find "$GEN" -name R.java ! -path "$GEN/com/mustang/wallpapers/app/R.java" -delete
for d in "$AARS"/*/; do
  [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] || continue
  pkg=$(perl -ne 'print $1 if /package="([^"]+)"/' "$d/AndroidManifest.xml")
  [ -n "$pkg" ] && [ "$pkg" != com.mustang.wallpapers.app ] || continue
  out=$GEN/${pkg//.//}/R.java
  [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  perl -e '
    my ($pkg, $app, $lib) = @ARGV; my %v;
    open(A, "<", $app); while (<A>) { chomp; my ($t, $k, $n, $val) = split / /, $_, 4; $v{"$k $n"} = [$t, $val] }
    my %types;
    open(L, "<", $lib); while (<L>) { chomp; my ($t, $k, $n) = split / /, $_, 4; push @{$types{$k}}, [$t, $n] }
    print "package $pkg;\n\npublic final class R {\n";
    for my $k (sort keys %types) {
      print "  public static final class $k {\n";
      my %seen;
      for my $e (@{$types{$k}}) {
        my ($t, $n) = @$e; next if $seen{$n}++;
        my $x = $v{"$k $n"};
        if (!$x && $k eq "styleable" && $n =~ /^(.*)_android_(.*)$/) { $x = $v{"$k $1_$2"} }
        my $val = $x ? $x->[1] : ($t eq "int[]" ? "{}" : "0");
        $val = "new int[] $val" if $t eq "int[]";
        print "    public static final $t $n = $val;\n";
      }
      print "  }\n";
    }
    print "}\n";
  ' "$pkg" $T/res-out/R.txt "$d/R.txt" > "$out"
done

# 4. what Robolectric reads
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/res-out/resources.ap_
android_custom_package=com.mustang.wallpapers.app
EOF
