#!/usr/bin/env bash
# Runs the app under Robolectric from its launcher activity (README "Start").
#   ./run.sh [application id] [activation code]      default com.priletia.player, no code
# Builds what is missing, starts the stand-in server (stubs/StandIn.java) on 127.0.0.1:18080,
# runs the app with its backend pointed there, prints the visible texts of each screen and writes
# screenshots to target/run/<application id>/, then stops the stand-in.
# Extra Maven flags (e.g. -o) can be given in MVN_FLAGS; RUN_SECONDS sets the run's length.
set -euo pipefail
cd "$(dirname "$0")"
ROOT=$(pwd)
APP_ID=${1:-com.priletia.player}
CODE=${2:-}
case "$APP_ID" in
  com.priletia.player|com.priletia.player.mobile|com.priletia.player.hotel|com.priletia.player.ultimate|com.warif.player|com.ostora.pro) ;;
  *) echo "unknown application id: $APP_ID" >&2; exit 2 ;;
esac
PORT=18080
OUT="$ROOT/target/run/$APP_ID"
MVN=(mvn -B -ntp -q ${MVN_FLAGS:-})

# the AAR bridges and the parent pom, once (the app module is compiled by the run itself)
if [ ! -f "$HOME/.m2/repository/com/priletia/android-test-deps/1.0-SNAPSHOT/android-test-deps-1.0-SNAPSHOT.jar" ]; then
  echo "building the library bridges ..."
  "${MVN[@]}" -DskipTests install -pl android-deps,android-test-deps -am
fi

echo "starting the stand-in on 127.0.0.1:$PORT ..."
mkdir -p "$ROOT/target"
java stubs/StandIn.java "$PORT" stubs/data > "$ROOT/target/stand-in.log" 2>&1 &
STAND_IN=$!
trap 'kill "$STAND_IN" 2>/dev/null || true' EXIT
for _ in $(seq 100); do
  (echo > "/dev/tcp/127.0.0.1/$PORT") 2>/dev/null && break
  kill -0 "$STAND_IN" 2>/dev/null || { cat "$ROOT/target/stand-in.log" >&2; exit 1; }
  sleep 0.2
done

rm -rf "$OUT"
echo "running $APP_ID (build dir target/run-build/$APP_ID) ..."
"${MVN[@]}" test -pl app \
  -Dapp.id="$APP_ID" -Dapp.build.dir="$ROOT/target/run-build/$APP_ID" \
  -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
  -Dpriletia.backend.url="http://127.0.0.1:$PORT/" -Dpriletia.iplocation.url="http://127.0.0.1:$PORT" \
  -Dpriletia.weather.url="http://127.0.0.1:$PORT" -Dpriletia.update.url="http://127.0.0.1:$PORT" \
  -Dpriletia.run.dir="$OUT" -Dpriletia.run.code="$CODE" -Dpriletia.run.seconds="${RUN_SECONDS:-20}" \
  -Dsurefire.useFile=false -Dsurefire.redirectTestOutputToFile=false
echo "screenshots: $OUT"
ls "$OUT"
