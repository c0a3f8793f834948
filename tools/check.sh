#!/usr/bin/env bash
# Compile-checks the given Java files against the libraries, the stand-ins and R (nothing is written
# to target/classes). Other files they need are looked up on the source path.
cd "$(dirname "$0")/.."
out=$(mktemp -d)
javac -proc:none -nowarn -Xmaxerrs 2000 -source 8 -target 8 -encoding UTF-8 -d "$out" \
  -cp "$(cat target/cpall.txt)" -sourcepath src/main/java:stubs/java:stubs/server:target/generated-sources/r "$@" 2>&1 | grep -v '^warning\|^Note:'
rm -rf "$out"
