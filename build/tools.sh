#!/usr/bin/env bash
# Installs what the build needs and the registries don't bring through Maven: Debian's aapt and
# the framework resources it compiles against.
if ! command -v aapt >/dev/null 2>&1 || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
