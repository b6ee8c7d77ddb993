# Builds the app and tests it under Robolectric.
set -e
npm ci
mvn -q dependency:copy-dependencies
C=node_modules/@capacitor/android/capacitor/src/main
T=target
D=$T/dependency
mkdir -p $T/res $T/classes/com/android/tools
for a in $D/*.aar; do unzip -qo $a -d ${a%.aar}; done
for r in src/main $C $D/*; do
  [ ! -d $r/res ] || aapt2 compile --dir $r/res -o $T/res/$((i+=1)).zip
done
aapt2 link -o $T/app.ap_ -I $D/android-all-*.jar --manifest src/main/AndroidManifest.xml \
  -A src/main/assets -A $C/assets --java $T/gen --custom-package com.getcapacitor.android \
  --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $D/*/AndroidManifest.xml | paste -sd:) $T/res/*.zip
echo android_resource_apk=$T/app.ap_ > $T/classes/com/android/tools/test_config.properties
CP=$(echo $D/*.jar $D/*/classes.jar | tr ' ' :)
javac -d $T/classes -cp $CP $(find src $C/java $T/gen -name '*.java')
java -cp $T/classes:$CP org.junit.runner.JUnitCore com.jaltalia.managold.MainActivityTest
