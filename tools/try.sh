#!/bin/bash
# try.sh NAME [goals...]: compile the landed build (tools/parts.txt less tools/out.txt) plus the folders of
# $HELPERS/NAME/parts.txt, less $HELPERS/NAME/out.txt, with the files of $HELPERS/NAME/in.txt taken back
# (HELPERS defaults to ../helpers, beside the project), through a pom copy pom-NAME.xml, in the build folder /tmp/build-NAME.
# Log: /tmp/build-NAME.log, errors: /tmp/build-NAME.errors; prints the error count per file.
# Goals default to compile, e.g. try.sh NAME test -Dtest=MyTest -Dtest.include=pkg/**
name=$1; shift
goals=${*:-compile}
cd "$(dirname "$0")/.."
h=${HELPERS:-../helpers}/$name; mkdir -p $h; touch $h/parts.txt $h/out.txt $h/in.txt
python3 tools/subset.py --pom pom-$name.xml $h/parts.txt $h/out.txt $h/in.txt >/dev/null
MAVEN_OPTS="-Xmx2g" mvn -B -f ${POM:-pom-$name.xml} -Dbuild.dir=/tmp/build-$name $goals > /tmp/build-$name.log 2>&1
rc=$?
grep -E '^\[ERROR\] (file://)?/' /tmp/build-$name.log | sort -u > /tmp/build-$name.errors
stage=$(grep -E -- '--- (kotlin-maven-plugin|maven-compiler-plugin|maven-surefire-plugin)' /tmp/build-$name.log | tail -1 | sed -E 's/.*--- ([^ ]*).*/\1/')
echo "exit $rc; last stage: $stage; $(wc -l < /tmp/build-$name.errors) error lines"
sed -E "s#^\[ERROR\] (file://)?$PWD/##; s#(\.kt|\.java).*#\1#" /tmp/build-$name.errors | sort | uniq -c | sort -rn | head -${TOPN:-40}
[ $rc = 0 ] || grep -E 'Tests run:|FAIL|BUILD' /tmp/build-$name.log | tail -5
exit $rc
