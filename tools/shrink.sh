#!/bin/bash
# shrink.sh [N]: up to N times, compile the build and put the files with errors into tools/out.txt
cd "$(dirname "$0")/.."
for i in $(seq 1 ${1:-15}); do
  python3 tools/subset.py >/dev/null
  # green only from a clean build: classes of files put out in an earlier pass would hide their users' errors
  mvn -B compile > /tmp/shrink.log 2>&1 && rm -rf target && mvn -B compile > /tmp/shrink.log 2>&1 && { echo "GREEN after $i"; break; }
  bad=$(grep -E "^\[ERROR\] (file://)?$PWD/src/main/java/" /tmp/shrink.log | sed -E "s#^\[ERROR\] (file://)?$PWD/src/main/java/##; s#(\.kt|\.java).*#\1#" | sort -u)
  n=$(echo "$bad" | grep -c .)
  echo "iter $i: $n files with errors"
  [ "$n" = 0 ] && { tail -30 /tmp/shrink.log; break; }
  echo "$bad" | sed 's/$/  # does not compile yet/' >> tools/out.txt
done
