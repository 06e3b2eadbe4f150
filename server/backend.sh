#!/bin/bash
# Local Parse backend for UnBox: PostgreSQL 15 + PostGIS (own cluster) and parse-server, both on loopback.
#   bash server/backend.sh start   install what is missing, start both, load conference.json when empty
#   bash server/backend.sh stop    stop parse-server and PostgreSQL
# App server URL: http://localhost:1337/parse/
set -e

HERE="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
RUN="$HERE/run"                      # pid, logs, master key (git-ignored)
PGBIN=/usr/lib/postgresql/15/bin
PGROOT=/var/tmp/unbox-postgres       # cluster, its log and socket; owned by postgres
PGDATA="$PGROOT/data"
PGPORT=5433
DB=unbox DBUSER=unbox DBPASS=unbox
PARSE_PORT=1337
APP_ID=YOUR_PARSE_APPLICATION_ID
CLIENT_KEY=YOUR_PARSE_CLIENT_KEY
HEALTH="http://127.0.0.1:$PARSE_PORT/parse/health"

as_pg() { runuser -u postgres -- "$@"; }
psql_su() { as_pg env PGOPTIONS="-c client_min_messages=warning" "$PGBIN/psql" -h "$PGROOT" -p "$PGPORT" -d "${PGDB:-postgres}" -v ON_ERROR_STOP=1 -qtAc "$1"; }
parse_running() { [ -f "$RUN/parse-server.pid" ] && kill -0 "$(cat "$RUN/parse-server.pid")" 2>/dev/null; }
healthy() { curl -sf "$HEALTH" >/dev/null 2>&1; }

install_missing() {
  local pkgs=()
  [ -x "$PGBIN/initdb" ] || pkgs+=(postgresql-15)
  [ -f /usr/share/postgresql/15/extension/postgis.control ] || pkgs+=(postgresql-15-postgis-3)
  command -v curl >/dev/null || pkgs+=(curl)
  command -v node >/dev/null || pkgs+=(nodejs)
  command -v npm >/dev/null || pkgs+=(npm)
  if [ ${#pkgs[@]} -gt 0 ]; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y "${pkgs[@]}"
  fi
  [ -d "$HERE/node_modules" ] || (cd "$HERE" && npm ci --no-audit --no-fund)
}

start_postgres() {
  mkdir -p "$PGROOT"
  chown postgres:postgres "$PGROOT"
  chmod 700 "$PGROOT"
  if [ ! -f "$PGDATA/PG_VERSION" ]; then
    as_pg "$PGBIN/initdb" -D "$PGDATA" -U postgres -E UTF8 --locale=C.UTF-8 \
      --auth-local=peer --auth-host=scram-sha-256 >/dev/null
  fi
  if ! as_pg "$PGBIN/pg_ctl" -D "$PGDATA" status >/dev/null 2>&1; then
    as_pg "$PGBIN/pg_ctl" -D "$PGDATA" -l "$PGROOT/postgres.log" -w \
      -o "-p $PGPORT -c listen_addresses=127.0.0.1 -c unix_socket_directories=$PGROOT" start >/dev/null
  fi
  if [ -z "$(psql_su "SELECT 1 FROM pg_roles WHERE rolname='$DBUSER'")" ]; then
    psql_su "CREATE ROLE $DBUSER LOGIN PASSWORD '$DBPASS'"
  fi
  if [ -z "$(psql_su "SELECT 1 FROM pg_database WHERE datname='$DB'")" ]; then
    psql_su "CREATE DATABASE $DB OWNER $DBUSER"
  fi
  PGDB=$DB psql_su "CREATE EXTENSION IF NOT EXISTS postgis"
}

start_parse() {
  mkdir -p "$RUN"
  [ -f "$RUN/master.key" ] || (umask 077; od -An -N24 -tx1 /dev/urandom | tr -d ' \n' > "$RUN/master.key")
  if ! parse_running; then
    cd "$HERE"
    PARSE_SERVER_APPLICATION_ID=$APP_ID PARSE_SERVER_CLIENT_KEY=$CLIENT_KEY \
      PARSE_SERVER_MASTER_KEY="$(cat "$RUN/master.key")" \
      PARSE_SERVER_DATABASE_URI="postgres://$DBUSER:$DBPASS@127.0.0.1:$PGPORT/$DB" \
      PARSE_SERVER_MOUNT_PATH=/parse PARSE_SERVER_HOST=127.0.0.1 PORT=$PARSE_PORT \
      PARSE_SERVER_URL="http://127.0.0.1:$PARSE_PORT/parse" PARSE_SERVER_LOGS_FOLDER="$RUN/logs" \
      setsid node node_modules/parse-server/bin/parse-server >> "$RUN/parse-server.log" 2>&1 < /dev/null &
    echo $! > "$RUN/parse-server.pid"
  fi
  for _ in $(seq 1 60); do
    healthy && return 0
    parse_running || break
    sleep 0.5
  done
  echo "parse-server did not come up; see $RUN/parse-server.log" >&2
  tail -n 20 "$RUN/parse-server.log" >&2
  exit 1
}

case "$1" in
  start)
    install_missing
    start_postgres
    start_parse
    (cd "$HERE" && PARSE_URL="http://127.0.0.1:$PARSE_PORT/parse" APP_ID=$APP_ID \
      MASTER_KEY="$(cat "$RUN/master.key")" node load.js conference.json)
    echo "backend up: http://localhost:$PARSE_PORT/parse/ (PostgreSQL on 127.0.0.1:$PGPORT)"
    ;;
  stop)
    if parse_running; then
      pid=$(cat "$RUN/parse-server.pid")
      kill "$pid"
      for _ in $(seq 1 20); do kill -0 "$pid" 2>/dev/null || break; sleep 0.25; done
    fi
    rm -f "$RUN/parse-server.pid"
    if [ -f "$PGDATA/PG_VERSION" ] && as_pg "$PGBIN/pg_ctl" -D "$PGDATA" status >/dev/null 2>&1; then
      as_pg "$PGBIN/pg_ctl" -D "$PGDATA" -m fast -w stop >/dev/null
    fi
    echo "backend stopped"
    ;;
  *)
    echo "usage: $0 start|stop" >&2
    exit 2
    ;;
esac
