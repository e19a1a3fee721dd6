#!/bin/bash
# Explodes each copied AAR into exploded/<name>/ and puts the classes of its classes.jar and libs/*.jar
# into classes/, which becomes this module's jar. Run from the module's target/ folder.
set -e
rm -rf exploded && mkdir -p exploded classes
for aar in aar/*.aar; do
  dir="exploded/$(basename "$aar" .aar)"
  mkdir -p "$dir"
  (cd "$dir" && jar xf "../../$aar")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd classes && jar xf "../$jar")
  done
done
rm -rf classes/META-INF
