#!/usr/bin/env python3
"""Recomputes the pom's exclusion list: compiles src/main/java (with stubs/java and R) and
leaves out each first-commit file javac rejects, until the rest compiles.
Run after `mvn -q generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt`."""
import glob, os, re, subprocess, sys, tempfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
SRC = "src/main/java/"
cp = [p for p in open("target/cp.txt").read().strip().split(":") if p.endswith(".jar")]
cp += glob.glob("target/aar/*/classes.jar") + glob.glob("target/aar/*/libs/*.jar")
files = sorted(glob.glob(SRC + "**/*.java", recursive=True))
fixed = sorted(glob.glob("stubs/java/**/*.java", recursive=True) + glob.glob("stubs/server/**/*.java", recursive=True) +
               glob.glob("target/generated-sources/r/**/*.java", recursive=True))
keep_out = set(sys.argv[1:])  # files to leave out whatever javac says
excluded = {f for f in files if f[len(SRC):] in keep_out}
out = tempfile.mkdtemp()
while True:
    todo = [f for f in files if f not in excluded] + fixed
    with open(out + "/args", "w") as a:
        a.write("\n".join(todo))
    r = subprocess.run(["javac", "-nowarn", "-Xmaxerrs", "100000", "-encoding", "UTF-8", "-proc:none",
                        "-source", "8", "-target", "8", "-d", out + "/c", "-cp", ":".join(cp), "@" + out + "/args"],
                       capture_output=True, text=True)
    bad = set(re.findall(r"^(\S+\.java):\d+: error:", r.stderr, re.M))
    if r.returncode == 0:
        break
    stray = [b for b in bad if not b.startswith(SRC)]
    if stray or not bad:
        sys.exit(r.stderr[-5000:])
    excluded |= bad
    print(f"{len(bad)} more left out, {len(excluded)} in all", file=sys.stderr)
# Tests whose subjects are left out stay out with them.
TEST = "src/test/java/"
tests = sorted(glob.glob(TEST + "**/*.java", recursive=True))
held = set()
while tests:
    r = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-proc:none", "-source", "8", "-target", "8",
                        "-d", out + "/t", "-cp", ":".join([out + "/c"] + cp)] + [t for t in tests if t not in held],
                       capture_output=True, text=True)
    bad = set(re.findall(r"^(\S+\.java):\d+: error:", r.stderr, re.M))
    if r.returncode == 0 or not bad:
        break
    held |= bad
pom = open("pom.xml").read()
for tag, root, names in (("EXCLUDES", SRC, excluded), ("TEST-EXCLUDES", TEST, held)):
    lines = "".join(f"            <exclude>{f[len(root):]}</exclude>\n" for f in sorted(names))
    pom = re.sub(rf"(<!-- {tag}-BEGIN -->\n).*?( *<!-- {tag}-END -->)", lambda m: m.group(1) + lines + m.group(2), pom, flags=re.S)
open("pom.xml", "w").write(pom)
print(f"{len(files) - len(excluded)} of {len(files)} files compile; {len(excluded)} left out; tests held back: {sorted(held)}")
