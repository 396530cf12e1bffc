#!/usr/bin/env bash
# Local MariaDB standing in for the app's remote MySQL (NewViewModel): installs mariadb-server if missing,
# starts it on 127.0.0.1:3306 (no systemd: mysqld_safe in the background), then creates the database
# sanguo, the user sanguo (password sanguo) and the remote tables NewViewModel's SQL uses.
# The app reads URL, user and password from src/test/resources/mysql.properties (or -Dmysql.url/user/password).
set -euo pipefail
if ! command -v mysqld_safe >/dev/null 2>&1; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mysqladmin ping >/dev/null 2>&1; then
  mkdir -p /run/mysqld
  chown mysql:mysql /run/mysqld
  [ -d /var/lib/mysql/mysql ] || mysql_install_db --user=mysql --datadir=/var/lib/mysql >/dev/null
  nohup mysqld_safe --user=mysql --bind-address=127.0.0.1 --port=3306 \
    --character-set-server=utf8mb4 --collation-server=utf8mb4_general_ci >/dev/null 2>&1 &
  for _ in $(seq 60); do
    mysqladmin ping >/dev/null 2>&1 && break
    sleep 1
  done
  mysqladmin ping >/dev/null
fi
mysql -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS sanguo CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE USER IF NOT EXISTS 'sanguo'@'127.0.0.1' IDENTIFIED BY 'sanguo';
CREATE USER IF NOT EXISTS 'sanguo'@'localhost' IDENTIFIED BY 'sanguo';
GRANT ALL PRIVILEGES ON sanguo.* TO 'sanguo'@'127.0.0.1';
GRANT ALL PRIVILEGES ON sanguo.* TO 'sanguo'@'localhost';
FLUSH PRIVILEGES;
USE sanguo;
CREATE TABLE IF NOT EXISTS LiuYan (
    id INT AUTO_INCREMENT PRIMARY KEY,
    liuYanID BIGINT,
    content TEXT,
    answer TEXT,
    createTime BIGINT,
    answerTime BIGINT
);
CREATE TABLE IF NOT EXISTS othernianlun (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255) NOT NULL,
    content TEXT,
    startYear INT,
    endYear INT,
    noBornColor INT,
    bornColor INT,
    ageColor INT,
    createTime BIGINT NOT NULL
);
CREATE TABLE IF NOT EXISTS othernianlunperson (
    id INT AUTO_INCREMENT PRIMARY KEY,
    nianLunId INT NOT NULL,
    name VARCHAR(255) NOT NULL,
    bornYear INT NOT NULL,
    dieYear INT NOT NULL,
    job VARCHAR(255),
    FOREIGN KEY (nianLunId) REFERENCES othernianlun(id) ON DELETE CASCADE
);
CREATE TABLE IF NOT EXISTS person (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255) NOT NULL,
    bornYear INT NOT NULL,
    dieYear INT NOT NULL,
    job VARCHAR(255)
);
SQL
echo "MariaDB ready: jdbc:mysql://127.0.0.1:3306/sanguo (user sanguo)"
