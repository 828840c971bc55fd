#!/usr/bin/env python3
"""Android build steps Maven has no plugin for here.

Usage: android.py <project dir> <target dir>

1. Puts each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into
   target/test-classes), so javac, kotlinc and surefire see them.
2. Rewrites the AARs' res/ into a form Debian's aapt (v1, API 29 framework) takes.
3. Compiles the app's and the AARs' resources with aapt into target/resources.ap_ and writes
   R.java for the app and an R class for each library package.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
from xml.etree import ElementTree

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "dev.pribevia.sshVpnClient"

project, target = sys.argv[1], sys.argv[2]
aar_dir = os.path.join(target, "aars")
work = os.path.join(target, "aar")
gen = os.path.join(target, "generated-sources", "r")


def unzip_jars(aar, dest, into):
    stamp = os.path.join(dest, ".classes-" + os.path.basename(aar))
    if os.path.exists(stamp):
        return
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
        for name in jars:
            with zipfile.ZipFile(z.open(name)) as jar:
                for entry in jar.namelist():
                    # Kotlin finds top-level functions through META-INF/*.kotlin_module.
                    if entry.endswith("/") or (entry.startswith("META-INF/") and not entry.endswith(".kotlin_module")):
                        continue
                    path = os.path.join(into, entry)
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    with open(path, "wb") as out:
                        out.write(jar.read(entry))
    os.makedirs(dest, exist_ok=True)
    open(stamp, "w").close()


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+):", out))


def too_new(folder):
    m = re.search(r"-v(\d+)$", folder)
    return m is not None and int(m.group(1)) > 29


def rewrite_res(src, dest, known, macros):
    """Copies one res/ folder, rewriting what aapt v1 refuses."""
    for folder in sorted(os.listdir(src)):
        if too_new(folder):
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            out = os.path.join(dest, folder, name)
            if not name.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            if folder.startswith("values"):
                text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
                text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
                text = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:)', r"\1\2", text)
                text = re.sub(r'(<attr\s+name="android:\w+")\s+format="[^"]*"', r"\1", text)
                text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
                text = re.sub(r'<dimen (name="[^"]*")>(-?[\d.]+%)</dimen>', r'<item type="dimen" \1>\2</item>', text)
                text = re.sub(r'<item name="android:(\w+)"[^>]*>.*?</item>',
                              lambda m: m.group(0) if m.group(1) in known else "", text, flags=re.S)
                text = re.sub(r'<item name="android:(\w+)"[^>]*/>',
                              lambda m: m.group(0) if m.group(1) in known else "", text)
            else:
                text = text.replace('"@id/', '"@+id/')
                text = re.sub(r'\s+android:(\w+)="[^"]*"',
                              lambda m: m.group(0) if m.group(1) in known else "", text)
            open(out, "w", encoding="utf-8").write(text)


def collect_macros(res):
    macros = {}
    for folder in os.listdir(res):
        if not folder.startswith("values") or too_new(folder):
            continue
        for name in os.listdir(os.path.join(res, folder)):
            text = open(os.path.join(res, folder, name), encoding="utf-8").read()
            for m in re.finditer(r'<macro name="([\w.]+)">(.*?)</macro>', text, flags=re.S):
                macros[m.group(1)] = m.group(2).strip()
    return macros


def read_symbols(path):
    """R.txt lines: '<int|int[]> <type> <name> <value>'."""
    symbols = []
    for line in open(path, encoding="utf-8"):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            symbols.append(parts)
    return symbols


def write_library_r(package, symbols, ids):
    by_type = {}
    for kind, rtype, name, _ in symbols:
        by_type.setdefault(rtype, {})[name] = kind
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted(by_type):
        lines.append("  public static final class %s {" % rtype)
        for name, kind in sorted(by_type[rtype].items()):
            value = ids.get((rtype, name))
            if kind == "int[]":
                lines.append("    public static final int[] %s = %s;" % (name, value or "{ }"))
            else:
                lines.append("    public static final int %s = %s;" % (name, value or "0"))
        lines.append("  }")
    lines.append("}")
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, "R.java"), "w").write("\n".join(lines) + "\n")


def main():
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    main_aars = sorted(os.listdir(os.path.join(aar_dir, "main")))
    test_only = [a for a in sorted(os.listdir(os.path.join(aar_dir, "test"))) if a not in main_aars]
    for aar in main_aars:
        unzip_jars(os.path.join(aar_dir, "main", aar), work, classes)
    for aar in test_only:
        unzip_jars(os.path.join(aar_dir, "test", aar), work, test_classes)

    known = framework_attrs()
    res_dirs, libraries = [], []
    for aar in main_aars:
        name = aar[:-4]
        dest = os.path.join(work, name)
        with zipfile.ZipFile(os.path.join(aar_dir, "main", aar)) as z:
            manifest = ElementTree.fromstring(z.read("AndroidManifest.xml"))
            package = manifest.get("package")
            if "R.txt" in z.namelist():
                os.makedirs(dest, exist_ok=True)
                open(os.path.join(dest, "R.txt"), "wb").write(z.read("R.txt"))
                libraries.append((package, os.path.join(dest, "R.txt")))
            res_entries = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
            if not res_entries:
                continue
            raw = os.path.join(dest, "raw-res")
            if not os.path.exists(raw):
                for entry in res_entries:
                    z.extract(entry, os.path.join(dest, "unzipped"))
                os.rename(os.path.join(dest, "unzipped", "res"), raw)
        fixed = os.path.join(dest, "res")
        if not os.path.exists(fixed):
            rewrite_res(raw, fixed, known, collect_macros(raw))
        res_dirs.append(fixed)

    os.makedirs(gen, exist_ok=True)
    command = ["aapt", "package", "-f", "--auto-add-overlay", "-m", "-J", gen,
               "--output-text-symbols", target,
               "-M", os.path.join(project, "src", "main", "AndroidManifest.xml"),
               "-I", FRAMEWORK, "-F", os.path.join(target, "resources.ap_"),
               "--custom-package", PACKAGE, "-S", os.path.join(project, "src", "main", "res")]
    for res in res_dirs:
        command += ["-S", res]
    assets = os.path.join(project, "src", "main", "assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    result = subprocess.run(command, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)

    ids = {(rtype, name): value for _, rtype, name, value in read_symbols(os.path.join(target, "R.txt"))}
    merged = {}
    for package, rtxt in libraries:
        if package != PACKAGE:
            merged.setdefault(package, []).extend(read_symbols(rtxt))
    for package, symbols in merged.items():
        write_library_r(package, symbols, ids)


main()
