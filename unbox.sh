#!/usr/bin/env bash
# One command for the project: installs what is missing, starts the local Parse backend with its
# data, builds, then either runs the tests (test) or starts the app under Robolectric (start).
set -euo pipefail
cd "$(dirname "$0")"

missing=""
for pkg in aapt android-framework-res maven; do
  dpkg -s "$pkg" >/dev/null 2>&1 || missing="$missing $pkg"
done
if [ -n "$missing" ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq $missing
fi

bash server/backend.sh start
trap 'bash server/backend.sh stop' EXIT

case "${1:-test}" in
  test)  mvn -B test ;;
  start) mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false ;;
  *)     echo "usage: $0 [test|start]" >&2; exit 2 ;;
esac
