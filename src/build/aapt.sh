#!/bin/bash
# Makes R (final ids) and the resource table Robolectric loads, with Debian's aapt against API 29.
set -euo pipefail; BASE="$1"; TARGET="$2"; FW=/usr/share/android-framework-res/framework-res.apk
CLASSES="$TARGET/classes"; GEN="$TARGET/generated-sources/r"; mkdir -p "$TARGET/aar" "$CLASSES" "$GEN"
RES_ARGS=(); PKGS=(); RTXT=()
while IFS= read -r aar || [ -n "$aar" ]; do            # list has no final newline!
  [ -n "$aar" ] || continue
  name=$(echo "$aar" | awk -F/ '{print $(NF-3) "." $(NF-2) "-" $(NF-1)}')   # test.core-1.7.0 vs core.core-1.6.0
  dir="$TARGET/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d "$CLASSES"; done
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$pkg" ] && [ -s "$dir/R.txt" ]; then PKGS+=("$pkg"); RTXT+=("$pkg $dir/R.txt"); fi
done < <(tr ':' '\n' < "$TARGET/aar-list.txt")
IDS="$TARGET/aar-ids/res/values"; mkdir -p "$IDS"
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$BASE/src/main/res" "$TARGET"/aar/*/res | sed 's#@+id/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > "$IDS/aapt_ids.xml"
RES_ARGS+=(-S "$TARGET/aar-ids/res")
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" -I "$FW" -J "$GEN" \
  --extra-packages cn.com.cynoro.networkconfig --output-text-symbols "$TARGET" -F "$TARGET/resources.ap_"
for pkg in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  files=$(printf '%s\n' "${RTXT[@]}" | awk -v p="$pkg" '$1==p {print $2}')
  out="$GEN/${pkg//.//}/R.java"; mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR==NR { k=$2" "$3; s=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",s); val[k]=s; typ[k]=$1; next }
    { k=$2" "$3; if (k in seen) next; seen[k]=1
      if (k in val) { v=val[k]; t=typ[k] } else { miss++; t=$1; v=($1=="int[]") ? "{ }" : "0" }
      if (!($2 in body)) { kinds[++nk]=$2; body[$2]="" }
      body[$2]=body[$2] "    public static final " t " " $3 " = " v ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (i=1;i<=nk;i++) printf "  public static final class %s {\n%s  }\n", kinds[i], body[kinds[i]]; print "}" }
  ' "$TARGET/R.txt" $files > "$out"
done
