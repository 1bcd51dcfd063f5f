#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for, run in generate-sources.

1. Unpacks the .aar libraries listed in target/aars-main.txt (and target/aars-test.txt):
   classes.jar and libs/*.jar into target/classes (test-only ones into target/test-classes),
   res/ into target/aar-res/ with the rewrites that Debian's aapt v1 needs.
2. Copies src/main/java and stubs/ into target/java-src.
3. Runs aapt: com.dorroVel.fismobile.R into target/java-src, the resources apk into target/,
   and each library's R class from its R.txt with the app's ids.
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
FRAMEWORK = sys.argv[1] if len(sys.argv) > 1 else "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.dorroVel.fismobile"


def aars(name):
    path = os.path.join(TARGET, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p.endswith(".aar")]


def unzip_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.namelist():
            # META-INF/*.kotlin_module stays: Kotlin finds a library's top-level functions through it
            if entry.endswith("/") or entry.startswith("META-INF/") and not entry.endswith(".kotlin_module"):
                continue
            out = os.path.join(dest, entry)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(jar.read(entry))


# Rewrites of library resources written for AAPT2 and newer SDKs that aapt v1 rejects.
FRAMEWORK_NEW = re.compile(r'(android:(lStar|fontVariationSettings|ttcIndex|textLocale|dialogCornerRadius|'
                           r'windowLayoutInDisplayCutoutMode|screenReaderFocusable|accessibilityHeading|'
                           r'accessibilityPaneTitle|outlineAmbientShadowColor|outlineSpotShadowColor|'
                           r'forceDarkAllowed|autofilledHighlight|enforceNavigationBarContrast|'
                           r'enforceStatusBarContrast|forceHasOverlappingRendering|windowSplashScreen\w*|'
                           r'dialogTheme|requiresFadingEdge|textFontWeight|lineHeight|firstBaselineToTopHeight|'
                           r'lastBaselineToBottomHeight|fallbackLineSpacing|justificationMode))')


STAND_INS = set()
DEFINED_ATTRS = set()


def inline_macros(text, macros):
    return re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)


def rewrite_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = inline_macros(text, macros)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    # inside styleables, android: attrs carry no format and appear once
    def styleable(m):
        seen = set()

        def attr(a):
            name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if not name.startswith("android:"):
                return a.group(0)
            if FRAMEWORK_NEW.search(name):
                # a framework attr newer than aapt's framework-res: a local attr stands in
                name = name[len("android:"):]
                STAND_INS.add(name)
                if name in local:
                    return ""
            if name in seen:
                return ""
            seen.add(name)
            return '<attr name="%s"/>' % name
        local = set(re.findall(r'<attr name="(\w+)"', m.group(0)))
        return re.sub(r'<attr\b[^>]*?/>', attr, m.group(0))
    text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, text, flags=re.S)
    DEFINED_ATTRS.update(re.findall(r'<attr (?:format="[^"]*" name="(\w+)"|name="(\w+)" format=)', text))
    text = re.sub(r'\s*<item name="' + FRAMEWORK_NEW.pattern + r'"[^>]*>[^<]*</item>', "", text)
    text = re.sub(r'@android:color/system_\w+', "#ff808080", text)
    text = re.sub(r'\?android:attr/(dialogCornerRadius|textFontWeight)', "0dp", text)
    return text


def rewrite_xml(text, macros):
    text = inline_macros(text, macros)
    text = re.sub(r'"@id/', '"@+id/', text)
    text = re.sub(r'\s' + FRAMEWORK_NEW.pattern + r'="[^"]*"', "", text)
    text = re.sub(r'@android:color/system_\w+', "#ff808080", text)
    text = re.sub(r'\?android:attr/(dialogCornerRadius|textFontWeight)', "0dp", text)
    return text


def unpack(aar, classes_dir, res_root, libs):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        if "classes.jar" in names:
            unzip_jar(z.read("classes.jar"), classes_dir)
        for n in names:
            if n.startswith("libs/") and n.endswith(".jar"):
                unzip_jar(z.read(n), classes_dir)
        package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
        res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        rtxt = z.read("R.txt").decode() if "R.txt" in names else ""
        macros = {}
        for n in res:
            if n.startswith("res/values"):
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(n).decode("utf-8")))
        while any("@macro/" in v for v in macros.values()):
            macros = {k: inline_macros(v, macros) for k, v in macros.items()}
        if res:
            res_dir = os.path.join(res_root, name, "res")
            for n in res:
                data = z.read(n)
                if n.endswith(".xml"):
                    text = data.decode("utf-8")
                    text = rewrite_values(text, macros) if n.startswith("res/values") else rewrite_xml(text, macros)
                    data = text.encode("utf-8")
                out = os.path.join(res_root, name, n)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with open(out, "wb") as f:
                    f.write(data)
            libs.append((package, rtxt, res_dir))
        elif rtxt.strip():
            libs.append((package, rtxt, None))


def copy_sources(dest):
    for base in ("src/main/java", "stubs"):
        top = os.path.join(ROOT, base)
        for dirpath, _, files in os.walk(top):
            for f in files:
                if not f.endswith((".kt", ".java")):
                    continue
                src = os.path.join(dirpath, f)
                out = os.path.join(dest, base.replace("/", "_"), os.path.relpath(src, top))
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copyfile(src, out)


def write_library_r(app_symbols, package, rtxt, dest):
    lines = ["package %s;" % package, "public final class R {"]
    by_type = {}
    for line in rtxt.splitlines():
        parts = line.split(" ", 3)
        if len(parts) < 3:
            continue
        key = (parts[1], parts[2])
        if key not in app_symbols and "_android_" in parts[2]:
            # stands for a framework attr that aapt's framework-res lacks: the local attr's index
            local = (parts[1], parts[2].replace("_android_", "_", 1))
            if local in app_symbols:
                app_symbols[key] = (app_symbols[local][0], parts[2], app_symbols[local][2])
        if key in app_symbols:
            by_type.setdefault(parts[1], []).append(app_symbols[key])
    for rtype, entries in sorted(by_type.items()):
        lines.append("  public static final class %s {" % rtype)
        for kind, name, value in entries:
            if kind == "int[]":
                lines.append("    public static final int[] %s = %s;" % (name, value))
            else:
                lines.append("    public static final int %s = %s;" % (name, value))
        lines.append("  }")
    lines.append("}")
    out = os.path.join(dest, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w") as f:
        f.write("\n".join(lines) + "\n")


def main():
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    res_root = os.path.join(TARGET, "aar-res")
    src = os.path.join(TARGET, "java-src")
    for d in (res_root, src):
        shutil.rmtree(d, ignore_errors=True)
    for d in (classes, test_classes, res_root, src):
        os.makedirs(d, exist_ok=True)

    libs = []
    main_aars = aars("aars-main.txt")
    for aar in main_aars:
        unpack(aar, classes, res_root, libs)
    for aar in aars("aars-test.txt"):
        if aar not in main_aars:
            unpack(aar, test_classes, res_root, [])

    copy_sources(src)

    defined = {n for pair in DEFINED_ATTRS for n in pair if n}
    stand_ins = os.path.join(res_root, "framework-stand-ins", "res", "values", "attrs.xml")
    os.makedirs(os.path.dirname(stand_ins))
    with open(stand_ins, "w") as f:
        f.write("<resources>\n%s</resources>\n" % "".join(
            '<attr name="%s" format="integer|float|string|boolean"/>\n' % n for n in sorted(STAND_INS - defined)))
    libs.append(("", "", os.path.dirname(os.path.dirname(stand_ins))))

    manifest = os.path.join(ROOT, "src/main/AndroidManifest.xml")
    apk = os.path.join(TARGET, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-J", src, "-F", apk,
           "--output-text-symbols", TARGET, "-S", os.path.join(ROOT, "src/main/res")]
    for _, _, res_dir in libs:
        if res_dir:
            cmd += ["-S", res_dir]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)

    app_symbols = {}
    for line in open(os.path.join(TARGET, "R.txt")):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            app_symbols[(parts[1], parts[2])] = (parts[0], parts[2], parts[3])
    written = {PACKAGE}
    for package, rtxt, _ in libs:
        if package and package not in written:
            written.add(package)
            write_library_r(app_symbols, package, rtxt, src)

    config = os.path.join(classes, "com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, apk, PACKAGE))


if __name__ == "__main__":
    main()
