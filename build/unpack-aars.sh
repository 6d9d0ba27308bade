#!/bin/sh
# Unpacks each aar that Maven copied into $1 into $2/<name>/ (its classes.jar and res/).
set -e
for f in "$1"/*.aar; do
  d="$2/$(basename "$f" .aar)"
  [ -f "$d/.done" ] && continue
  mkdir -p "$d"
  (cd "$d" && jar xf "$f" classes.jar res AndroidManifest.xml 2>/dev/null || true)
  touch "$d/.done"
done
