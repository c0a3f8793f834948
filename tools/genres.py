#!/usr/bin/env python3
"""Creates a placeholder for every resource of the app that the Java code names but no resource
directory defines.

Scans src/main/java and stubs/java for R.<type>.<name> (the app's R, not android.R or a library's)
and adds what neither src/main/res nor the libraries' res folders under target/aar define yet:
layouts holding the views the code looks up in them (with the class it casts or binds them as),
ids, strings (with as many placeholders as the code passes arguments), colours, dimensions, PNG or
shape drawables, styles, declare-styleables, arrays, anims, raw files and xml files. Existing values
and files other than layouts are never changed or removed.

Every layout, new or existing, is then mended to be usable at phone size by what the code does
with its views (LayoutMender): a tapped view shows a word or a picture, a text view the code gives
no text shows its label, a field the user types into is an EditText with a hint, a view the code
only shows starts gone, a view sits in the parent the code casts its params to, a radio button in
its group, lists keep a height and a full-screen layout with many small views scrolls. Mending is
idempotent, so the script can be rerun after new code names new resources: `python3 tools/genres.py`
from anywhere, then `bash tools/aapt.sh`.
"""
import colorsys
import glob
import hashlib
import os
import re
import struct
import wave
import xml.etree.ElementTree as ET
import zlib
from collections import OrderedDict, defaultdict

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..")
RES = os.path.join(ROOT, "src/main/res")
SOURCES = ["src/main/java", "stubs/java"]
ANDROID_NS = 'xmlns:android="http://schemas.android.com/apk/res/android"'

REF = re.compile(r"(?<![\w.])(?:com\.daltaza\.atinvoice\.)?R\.(\w+)\.(\w+)")
KEYWORDS = {"if", "for", "while", "switch", "catch", "synchronized", "try", "else", "do", "return",
            "new", "finally", "case", "throw"}
# Framework views LayoutInflater finds by their simple name (android.widget, android.view, android.webkit).
FRAMEWORK_VIEWS = set("""AbsListView AbsSeekBar AbsSpinner AbsoluteLayout ActionMenuView AdapterView
AdapterViewFlipper AnalogClock AutoCompleteTextView Button CalendarView CheckBox CheckedTextView
Chronometer CompoundButton DatePicker DialerFilter DigitalClock EditText ExpandableListView
FrameLayout Gallery GridLayout GridView HorizontalScrollView ImageButton ImageSwitcher ImageView
LinearLayout ListView MediaController MultiAutoCompleteTextView NumberPicker ProgressBar QuickContactBadge
RadioButton RadioGroup RatingBar RelativeLayout ScrollView SearchView SeekBar Space Spinner
StackView Switch TabHost TabWidget TableLayout TableRow TextClock TextSwitcher TextView TimePicker
ToggleButton Toolbar TwoLineListItem VideoView ViewAnimator ViewFlipper ViewSwitcher ZoomButton
ZoomControls SurfaceView TextureView View ViewGroup ViewStub WebView""".split())
# Abstract or interface view types and a concrete class that can stand in the XML.
CONCRETE = {"ViewGroup": "FrameLayout", "AbsListView": "ListView", "AdapterView": "ListView",
            "CompoundButton": "CheckBox", "AbsSeekBar": "SeekBar", "AbsSpinner": "Spinner",
            "Checkable": "CheckBox", "ViewAnimator": "ViewFlipper"}
# Subclass -> superclass among framework views, to keep the most specific type bound to an id.
WIDGET_PARENT = {"Button": "TextView", "EditText": "TextView", "CheckBox": "CompoundButton",
                 "RadioButton": "CompoundButton", "Switch": "CompoundButton", "ToggleButton": "CompoundButton",
                 "CompoundButton": "Button", "CheckedTextView": "TextView", "AutoCompleteTextView": "EditText",
                 "ImageButton": "ImageView", "TextView": "View", "ImageView": "View", "ViewGroup": "View",
                 "LinearLayout": "ViewGroup", "FrameLayout": "ViewGroup", "RelativeLayout": "ViewGroup",
                 "RadioGroup": "LinearLayout", "ScrollView": "FrameLayout", "ListView": "AbsListView",
                 "GridView": "AbsListView", "AbsListView": "AdapterView", "AdapterView": "ViewGroup",
                 "ProgressBar": "View", "SeekBar": "AbsSeekBar", "AbsSeekBar": "ProgressBar"}
CONTAINERS = re.compile(r"(Layout|Group|ScrollView|Container|Toolbar|CardView|Bar)$")
FILLING = re.compile(r"(RecyclerView|ListView|GridView|ViewPager|WebView|ScrollView|RefreshLayout|"
                     r"FrameLayout|ViewFlipper|TabHost|SurfaceView|TextureView|CameraView|CropView)$", re.I)
BARS = re.compile(r"(Toolbar|AppBarLayout|TabLayout|TabWidget)$")
BUTTONS = {"Button", "ImageButton", "android.support.v7.widget.AppCompatButton",
           "android.support.v7.widget.AppCompatImageButton"}
COLOR_WORDS = OrderedDict([("transparent", "#00000000"), ("white", "#FFFFFF"), ("black", "#000000"),
                           ("red", "#E53935"), ("blue", "#1E88E5"), ("gray", "#9E9E9E"), ("grey", "#9E9E9E"),
                           ("green", "#43A047"), ("orange", "#FB8C00"), ("yellow", "#FDD835")])
JAVA_LANG = {"String", "Object", "Integer", "Long", "Boolean", "Double", "Float", "CharSequence",
             "Runnable", "Thread", "Class", "Exception", "Character", "Byte", "Short", "Number", "Math"}
NUMBER_WORDS = {"two": 2, "three": 3, "four": 4, "five": 5, "six": 6, "seven": 7, "eight": 8}


# ---------------------------------------------------------------- Java reading

def strip_java(src):
    """Blanks comments and the insides of string and char literals, keeping every offset."""
    out, i, n = list(src), 0, len(src)
    while i < n:
        c = src[i]
        if src.startswith("//", i):
            j = src.find("\n", i)
            j = n if j < 0 else j
        elif src.startswith("/*", i):
            j = src.find("*/", i + 2)
            j = n if j < 0 else j + 2
        elif c in "\"'":
            j = i + 1
            while j < n and src[j] != c and src[j] != "\n":
                j += 2 if src[j] == "\\" else 1
            for k in range(i + 1, min(j, n)):
                out[k] = " "
            i = j + 1
            continue
        else:
            i += 1
            continue
        for k in range(i, j):
            if out[k] != "\n":
                out[k] = " "
        i = j
    return "".join(out)


def matching_paren_back(code, end):
    """Index of the '(' that matches the ')' at code[end]."""
    depth = 0
    for i in range(end, -1, -1):
        if code[i] == ")":
            depth += 1
        elif code[i] == "(":
            depth -= 1
            if depth == 0:
                return i
    return -1


def enclosing_call(code, pos):
    """(open, close) of the innermost parentheses around pos, or None."""
    depth = 0
    for i in range(pos - 1, -1, -1):
        ch = code[i]
        if ch == ")":
            depth += 1
        elif ch == "(":
            if depth == 0:
                break
            depth -= 1
        elif ch in ";{}" and depth == 0:
            return None
    else:
        return None
    depth = 0
    for j in range(i + 1, len(code)):
        ch = code[j]
        if ch in "([":
            depth += 1
        elif ch in ")]":
            if depth == 0:
                return i, j
            depth -= 1
    return None


def split_args(code, open_, close):
    """(start, end) of each top-level argument between the parentheses."""
    args, depth, start = [], 0, open_ + 1
    for i in range(open_ + 1, close):
        ch = code[i]
        if ch in "([{":
            depth += 1
        elif ch in ")]}":
            depth -= 1
        elif ch == "," and depth == 0:
            args.append((start, i))
            start = i + 1
    if code[start:close].strip():
        args.append((start, close))
    return args


def statement_span(code, pos):
    """Span of the statement around pos; a call chain with lambdas or anonymous classes stays whole."""
    depth, start = 0, 0
    for i in range(pos - 1, -1, -1):
        ch = code[i]
        if ch in ")]":
            depth += 1
        elif ch in "([":
            depth -= 1
        elif ch in ";{}" and depth <= 0:
            start = i + 1
            break
    depth, end = 0, len(code)
    for ch in code[start:pos]:
        depth += {"(": 1, "[": 1, "{": 1, ")": -1, "]": -1, "}": -1}.get(ch, 0)
    for i in range(pos, len(code)):
        ch = code[i]
        if ch in "([{":
            depth += 1
        elif ch in ")]}":
            depth -= 1
            if depth < 0:
                end = i
                break
        elif ch == ";" and depth == 0:
            end = i
            break
    return start, end


class Scope:
    """A brace-delimited part of a Java file: file, class, anon (anonymous class), method or block."""
    def __init__(self, kind, name, start, parent, extends=None):
        self.kind, self.name, self.start, self.parent = kind, name, start, parent
        self.extends, self.end, self.fqn = extends, None, None


def skip_generics(text, i):
    """Index just past the type parameters <...> starting at text[i], or i."""
    if i < len(text) and text[i] == "<":
        depth = 0
        for j in range(i, len(text)):
            depth += {"<": 1, ">": -1}.get(text[j], 0)
            if depth == 0:
                return j + 1
    return i


def classify(header, offset, parent):
    """Scope for a '{' whose preceding text (since the last ; { or }) is header."""
    m = re.search(r"\b(class|interface|enum)\s+(\w+)", header)
    if m:
        ext = re.search(r"\bextends\s+([\w.]+)", header[skip_generics(header, m.end()):])
        return Scope("class", m.group(2), offset + m.start(), parent, ext and ext.group(1))
    h = re.sub(r"\bthrows\s+[\w.,\s]+$", "", header.rstrip()).rstrip()
    if h.endswith(")"):
        o = matching_paren_back(h, len(h) - 1)
        before = h[:o]
        anon = re.search(r"\bnew\s+([\w.]+)\s*(<[^;{}]*>)?\s*$", before)
        if anon:
            return Scope("anon", anon.group(1), offset + anon.start(), parent)
        word = re.search(r"(\w+)\s*$", before)
        if word and word.group(1) not in KEYWORDS and parent.kind in ("class", "anon") \
                and not re.search(r"[=.]\s*\w+\s*$", before):
            return Scope("method", word.group(1), offset + word.start(), parent)
    return Scope("block", None, offset + len(header), parent)


class JavaFile:
    def __init__(self, path):
        self.path = path
        self.code = strip_java(open(path, encoding="utf-8", errors="replace").read())
        m = re.search(r"^\s*package\s+([\w.]+)\s*;", self.code, re.M)
        self.package = m.group(1) if m else ""
        self.imports, self.wildcards = {}, []
        for m in re.finditer(r"^\s*import\s+(static\s+)?([\w.]+?)(\.\*)?\s*;", self.code, re.M):
            if m.group(3):
                self.wildcards.append(m.group(2))
            elif not m.group(1):
                self.imports[m.group(2).rsplit(".", 1)[-1]] = m.group(2)
        self.root = Scope("file", None, 0, None)
        self.root.end = len(self.code)
        self.scopes = []
        self.parse_scopes()

    def parse_scopes(self):
        stack, last = [self.root], 0
        for i, ch in enumerate(self.code):
            if ch == "{":
                s = classify(self.code[last:i], last, stack[-1])
                if s.kind == "class":
                    outer = stack[-1]
                    while outer.kind not in ("class", "file"):
                        outer = outer.parent
                    prefix = outer.fqn if outer.kind == "class" else self.package
                    s.fqn = (prefix + "." if prefix else "") + s.name
                self.scopes.append(s)
                stack.append(s)
                last = i + 1
            elif ch == "}":
                if len(stack) > 1:
                    stack.pop().end = i + 1
                last = i + 1
            elif ch == ";":
                last = i + 1

    def scopes_at(self, pos):
        """Scopes containing pos, innermost first."""
        inner = [s for s in self.scopes if s.start <= pos < (s.end or 0)]
        inner.sort(key=lambda s: s.start, reverse=True)
        return inner

    def class_at(self, pos):
        for s in self.scopes_at(pos):
            if s.kind == "class":
                return s
        return None

    def method_at(self, pos):
        for s in self.scopes_at(pos):
            if s.kind == "method":
                return s
            if s.kind in ("class", "anon"):
                return None
        return None

    def owner_of_any(self, scope, pos):
        """True when pos lies in scope's own code: not inside a class or anonymous class nested in it
        (an anonymous class's constructor arguments count as its own)."""
        for s in self.scopes_at(pos):
            if s is scope:
                return True
            if s.kind in ("class", "anon"):
                return False
        return False


class Project:
    def __init__(self):
        self.files = []
        for base in SOURCES:
            for p in sorted(glob.glob(os.path.join(ROOT, base, "**/*.java"), recursive=True)):
                self.files.append(JavaFile(p))
        self.classes = {}
        for f in self.files:
            for s in f.scopes:
                if s.kind == "class":
                    self.classes[s.fqn] = (f, s)
        self.extends = {}
        for fqn, (f, s) in self.classes.items():
            if s.extends:
                self.extends[fqn] = self.resolve(f, s.extends, s) or s.extends
        self.children = defaultdict(list)
        for c, p in self.extends.items():
            self.children[p].append(c)

    def resolve(self, f, name, scope=None):
        """Fully qualified name of a type name used in file f, or None."""
        name = re.sub(r"<.*", "", name).strip()
        if not name:
            return None
        head, _, tail = name.partition(".")
        if head[:1].islower():
            return name
        if scope is not None:
            s = scope
            while s is not None:
                if s.kind == "class" and s.fqn and (s.fqn + "." + head) in self.classes:
                    return s.fqn + "." + name
                if s.kind == "class" and s.name == head:
                    return s.fqn + ("." + tail if tail else "")
                s = s.parent
        full = None
        if head in f.imports:
            full = f.imports[head]
        elif (f.package + "." + head) in self.classes:
            full = f.package + "." + head
        else:
            for w in f.wildcards:
                if (w + "." + head) in self.classes:
                    full = w + "." + head
            if full is None and head in FRAMEWORK_VIEWS:
                full = head
            if full is None and head in JAVA_LANG:
                full = "java.lang." + head
            if full is None and not f.wildcards:
                full = f.package + "." + head  # a class of the same package that is not written yet
        if full is None:
            return None
        return full + ("." + tail if tail else "")


# ---------------------------------------------------------------- existing resources

def resource_names(res_dir):
    """{type: set(R field names)} defined in one res folder."""
    found = defaultdict(set)
    if not os.path.isdir(res_dir):
        return found
    for d in os.listdir(res_dir):
        rtype = d.split("-")[0]
        for fn in os.listdir(os.path.join(res_dir, d)):
            path = os.path.join(res_dir, d, fn)
            if rtype == "values":
                read_values(open(path, encoding="utf-8", errors="replace").read(), found)
                continue
            found[rtype].add(fn.split(".")[0])
            if fn.endswith(".xml"):
                text = open(path, encoding="utf-8", errors="replace").read()
                found["id"].update(re.findall(r'@\+id/(\w+)', text))
    return found


def read_values(text, found):
    text = re.sub(r"<!--.*?-->", "", text, flags=re.S)
    for m in re.finditer(r"<declare-styleable\s+name=\"([^\"]+)\"\s*(/>|>(.*?)</declare-styleable>)", text, re.S):
        name = m.group(1).replace(".", "_")
        found["styleable"].add(name)
        for a in re.findall(r"<attr\s+name=\"([^\"]+)\"", m.group(3) or ""):
            found["styleable"].add(name + "_" + a.replace(":", "_"))
            if ":" not in a:
                found["attr"].add(a)
    text = re.sub(r"<declare-styleable.*?(/>|</declare-styleable>)", "", text, flags=re.S)
    for tag, attrs in re.findall(r"<([\w-]+)\s+([^>]*\bname=\"[^\"]+\"[^>]*)>", text):
        name = re.search(r"\bname=\"([^\"]+)\"", attrs).group(1)
        rtype = re.search(r"\btype=\"(\w+)\"", attrs)
        rtype = rtype.group(1) if tag == "item" and rtype else tag
        rtype = {"string-array": "array", "integer-array": "array", "eat-comment": None}.get(rtype, rtype)
        if rtype and rtype not in ("enum", "flag", "item", "skip"):
            found[rtype].add(name.replace(".", "_"))


def defined_resources():
    app = resource_names(RES)
    libs = defaultdict(set)
    for d in glob.glob(os.path.join(ROOT, "target/aar/*/res")):
        for k, v in resource_names(d).items():
            libs[k] |= v
    return app, libs


# ---------------------------------------------------------------- layouts

def words(name):
    parts = re.sub(r"([a-z0-9])([A-Z])", r"\1_\2", name).lower().split("_")
    return [p for p in parts if p]


def button_word(view_id):
    w = words(view_id)
    while len(w) > 1 and w[0] in ("btn", "bt", "button", "ib", "iv", "rb", "tv", "id", "img", "ll", "rl", "fl", "cl", "et"):
        w = w[1:]
    return " ".join(w).capitalize()


def stub_layout(view_id):
    """Layout a ViewStub of this id inflates."""
    return "stub_" + "_".join(words(view_id))


def simple(t):
    return t.rsplit(".", 1)[-1]


def getters(code):
    """{method: fields} for the methods of this code that only return a field (`X getX() { return x; }`)."""
    out = defaultdict(set)
    for m in re.finditer(r"(\w+)\s*\(\s*\)\s*\{\s*return\s+(?:this\s*\.\s*)?(\w+)\s*;", code):
        out[m.group(1)].add(m.group(2))
    return out


class LayoutPlan:
    def __init__(self, project):
        self.p = project
        self.views = defaultdict(OrderedDict)   # layout -> id -> type
        self.root_type = {}
        self.full_height = set()
        self.class_ids = defaultdict(OrderedDict)  # class fqn -> id -> type
        self.layout_refs = {}                     # JavaFile -> [(pos, name, ctx, cast)]
        self.method_layouts = defaultdict(set)    # method name -> layouts it inflates
        self.linked_methods = {}                  # (file, method) -> layout
        self.main_cache = {}
        self.creators = defaultdict(list)         # class fqn -> classes that construct it
        self.elsewhere = defaultdict(set)         # layout -> ids looked up beside it in views of others
        self.bars = set()                         # layouts an action bar shows as its custom view
        self.rows = set()                         # layouts a view inflates into itself as one row
        self.placed = defaultdict(set)            # (file, id) -> layouts its lookups there resolve to
        for f in project.files:
            self.scan_layout_refs(f)
        self.holder_links = self.link_holders()
        self.stub_fields = {}                     # ViewStub field name -> its id
        for f in project.files:
            for m in re.finditer(r"R\.id\.(\w+)\s*[^;]*?\)\s*ViewStub\s+(\w+)|"
                                 r"\.(\w+)\s*=[^;]*R\.id\.(\w+)[^;]*ViewStub\.class", f.code):
                self.stub_fields[m.group(2) or m.group(3)] = m.group(1) or m.group(4)
        for f in project.files:
            self.scan_lookups(f)
        self.place_class_ids()
        self.windows = set()                      # layouts shown in a dialog window that fills the screen
        fill = r"setLayout\s*\(\s*(?:-1|[\w.]*MATCH_PARENT)\s*,\s*(?:-1|[\w.]*MATCH_PARENT)\s*\)"
        for fqn, (f, scope) in project.classes.items():
            if "Dialog" in simple(fqn) and any(re.search(fill, project.classes[c][0].code[
                    project.classes[c][1].start:project.classes[c][1].end]) for c in [fqn] + self.ancestors(fqn)):
                self.windows.add(self.own_main(fqn))
        self.windows.discard(None)
        for views in list(self.views.values()):
            for view_id, vtype in views.items():
                if vtype and simple(vtype) == "ViewStub":
                    self.views.setdefault(stub_layout(view_id), OrderedDict())

    def add(self, layout, view_id, vtype):
        views = self.views[layout]
        views[view_id] = self.more_specific(views.get(view_id), vtype)

    def is_subclass(self, x, y):
        """True when view type x is known to be y or to extend it."""
        framework = "." not in y or y.startswith(("android.widget.", "android.view.", "android.webkit."))
        for t in self.lineage(x):
            if t == simple(y):
                return True
            while framework and t in WIDGET_PARENT:
                t = WIDGET_PARENT[t]
                if t == simple(y):
                    return True
        return simple(x) != simple(y) and simple(x).endswith(simple(y))

    def more_specific(self, a, b):
        """The more specific of two view types bound to one id (a wins when unrelated)."""
        if a is None or b is None:
            return a or b
        return b if self.is_subclass(b, a) and not self.is_subclass(a, b) else a

    def field_type(self, f, scope, name):
        """Declared type of a field or local called name, resolved, or None."""
        for m in re.finditer(r"([\w.]+(?:<[^;(){}]*>)?)\s+" + re.escape(name) + r"\s*[;=,)]", f.code):
            t = m.group(1)
            if t in KEYWORDS or t in ("this", "void", "final", "static", "private", "public", "protected"):
                continue
            return self.p.resolve(f, t, scope) or t
        return None

    def view_type(self, f, scope, t):
        return t and (self.p.resolve(f, t, scope) or t)

    # -- layout references

    def scan_layout_refs(self, f):
        refs = []
        for m in REF.finditer(f.code):
            if m.group(1) != "layout":
                continue
            pos, before = m.start(), f.code[max(0, m.start() - 200):m.start()]
            cast = None
            if re.search(r"setContentView\s*\(\s*$", before):
                ctx = "content"
            elif re.search(r"\breturn\s+$", before):
                ctx = "return"
            elif re.search(r"inflate\s*\(\s*(?:[\w.()]+\s*,\s*)?$", before):
                ctx = "inflate"
                st = f.code[statement_span(f.code, pos)[0]:pos]
                c = re.search(r"\(\s*([A-Z][\w.]*)\s*\)\s*\(?\s*(?:[\w.]+(?:\([^()]*\))?\s*\.\s*)*"
                              r"inflate\s*\(\s*(?:[\w.()]+\s*,\s*)?$", st)
                cast = c and self.view_type(f, f.class_at(pos), c.group(1))
            elif re.search(r"(==|\bcase)\s*$", before):
                ctx = "compare"
            else:
                ctx = "other"
            refs.append((pos, m.group(2), ctx, cast))
            if ctx == "content" or re.match(r"(activity|act|fragment|frg|frag|fra)_", m.group(2)):
                self.full_height.add(m.group(2))
            if cast:
                self.root_type.setdefault(m.group(2), cast)
            meth = f.method_at(pos)
            if meth is not None and ctx in ("inflate", "content"):
                self.method_layouts[meth.name].add(m.group(2))
            if meth is not None and ctx == "inflate" and re.search(
                    r"[Aa]ctionBar\s*\.\s*setCustomView\s*\(", f.code[meth.start:meth.end]):
                self.bars.add(m.group(2))
            cls = f.class_at(pos)
            if ctx == "inflate" and cls is not None and re.match(r"\s*,\s*this\s*\)", f.code[m.end():]) and re.search(
                    r"\b\w*[wW]idth\s*-\s*\w*[wW]idth\s*-", f.code[cls.start:cls.end]):
                self.rows.add(m.group(2))  # a view that shares its width among its parts: one row
        self.layout_refs[f] = refs
        for pos, name, ctx, _ in refs:
            s, e = statement_span(f.code, pos)
            for mr in re.finditer(r"(?:\bthis::|->\s*)(\w+)\b", f.code[s:e]):
                self.linked_methods.setdefault((f, mr.group(1)), name)

    def own_main(self, fqn):
        """The layout a class shows itself (setContentView, getLayoutId-style return, onCreateView)."""
        if fqn not in self.p.classes:
            return None
        f, scope = self.p.classes[fqn]
        best = None
        for pos, name, ctx, cast in self.layout_refs[f]:
            if ctx not in ("content", "return", "inflate") or not f.owner_of_any(scope, pos):
                continue
            meth = f.method_at(pos)
            rank = {"content": 0, "return": 1}.get(ctx, 3)
            if ctx == "inflate" and meth is not None:
                body = f.code[meth.start:meth.end]
                if meth.name == "onCreateView" or re.search(
                        r"ButterKnife\.bind\s*\(\s*this|(?<![.\w])setContentView\s*\(|\bthis\.setContentView", body):
                    rank = 2
                elif cast:
                    rank = 4
            if best is None or rank < best[0]:
                best = (rank, name)
        return best and best[1]

    def main_layouts(self, fqn):
        """Layouts that the views bound by class fqn live in."""
        if fqn in self.main_cache:
            return self.main_cache[fqn]
        self.main_cache[fqn] = []
        own = self.own_main(fqn)
        result = [own] if own else list(self.holder_links.get(fqn, []))
        if not result:
            anc = self.p.extends.get(fqn)
            seen = set()
            while anc and anc not in seen and not result:
                seen.add(anc)
                a = self.own_main(anc)
                if a:
                    result = [a]
                anc = self.p.extends.get(anc)
            if not result and fqn in self.p.classes:
                f, scope = self.p.classes[fqn]
                outer = scope.parent
                while outer is not None and outer.kind != "class":
                    outer = outer.parent
                if outer is not None and outer.fqn:
                    result = self.main_layouts(outer.fqn)[:1]
            for creator in self.creators.get(fqn, []):
                if not result:
                    result = self.main_layouts(creator)[:1]
        for d in self.descendants(fqn):
            m = self.own_main(d)
            if m and m not in result:
                result.append(m)
        self.main_cache[fqn] = result
        return result

    def ancestors(self, fqn):
        out = []
        while self.p.extends.get(fqn) in self.p.classes and self.p.extends[fqn] not in out:
            fqn = self.p.extends[fqn]
            out.append(fqn)
        return out

    def descendants(self, fqn):
        out, todo = [], list(self.p.children.get(fqn, []))
        while todo:
            c = todo.pop(0)
            if c not in out:
                out.append(c)
                todo.extend(self.p.children.get(c, []))
        return out

    def link_holders(self):
        """Class fqn -> layout, for view holders built as `new Holder(inflate(R.layout.x))` or under
        `if (viewType == R.layout.x)`; holders built from a layout-id view type get the file's
        remaining getItemViewType layouts."""
        links, pending, claimed = {}, [], defaultdict(set)
        for f in self.p.files:
            refs = self.layout_refs[f]
            for m in re.finditer(r"\bnew\s+([\w.]+)\s*\(", f.code):
                where = f.class_at(m.start())
                fqn = self.p.resolve(f, m.group(1), where)
                if where is not None and fqn in self.p.classes and where.fqn not in self.creators[fqn]:
                    self.creators[fqn].append(where.fqn)
                if fqn not in self.p.classes or fqn in links or self.own_main(fqn):
                    continue
                meth = f.method_at(m.start())
                if meth is None:
                    continue
                s, e = statement_span(f.code, m.start())
                direct = [r for r in refs if s <= r[0] < e and r[2] == "inflate"]
                if direct:
                    links[fqn] = [direct[0][1]]
                    claimed[f].add(direct[0][1])
                    continue
                prior = [r for r in refs if meth.start <= r[0] < m.start() and r[2] in ("compare", "inflate")]
                if prior and not re.search(r"\bnew\s+\w+\s*\(|\belse\b(?!\s+if)",
                                           f.code[prior[-1][0]:m.start()]):
                    links[fqn] = [prior[-1][1]]
                    claimed[f].add(prior[-1][1])
                elif re.search(r"inflate\s*\(\s*\w+\s*,", f.code[m.end():e]):
                    pending.append((f, fqn))
        by_file = defaultdict(list)
        for f, fqn in pending:
            if fqn not in links and fqn not in by_file[f]:
                by_file[f].append(fqn)
        for f, holders in by_file.items():
            used = claimed[f]
            types = [r[1] for r in self.layout_refs[f] if r[2] in ("return", "other", "compare")
                     and not any(s.kind == "anon" for s in f.scopes_at(r[0]))]
            free = list(OrderedDict.fromkeys(t for t in types if t not in used)) or types[:1]
            for i, fqn in enumerate(holders):
                last = i == len(holders) - 1
                if free:
                    links[fqn] = free[i:] if last else free[i:i + 1]
        return links

    # -- lookups

    def scan_lookups(self, f):
        code = f.code
        vb = re.search(r"class\s+\w+_ViewBinding\s*<\s*\w+\s+extends\s+([\w.]+)", code)
        handled = set()

        def mark(start, end):
            handled.update(r.start() for r in REF.finditer(code, start, end))
        if vb:
            target = self.p.resolve(f, vb.group(1), f.class_at(vb.start()))
            tf = self.p.classes.get(target)
            for m in re.finditer(r"(?:\b(\w+)\.(\w+)\s*=\s*)?(?:Utils|butterknife\.a\.b_2)\.(\w+)\s*\(\s*\w+\s*,\s*"
                                 r"R\.id\.(\w+)\s*,\s*\"[^\"]*\"\s*(?:,\s*([\w.]+)\.class)?", code):
                vtype = self.view_type(f, None, m.group(5))
                if vtype is None and m.group(2) and tf:
                    vtype = self.field_type(tf[0], tf[1], m.group(2))
                self.put_class(target, m.group(4), vtype)
            return
        for m in re.finditer(r"@(BindView|FieldValue|ViewAnnotation)\s*\(\s*(?:\w+\s*=\s*)?R\.id\.(\w+)\s*\)"
                             r"\s*(?:@\w+(?:\([^)]*\))?\s*)*(?:(?:public|private|protected|static|final|transient|volatile)\s+)*"
                             r"([\w.]+(?:<[^;]*?>)?)\s+\w+\s*[;=]", code):
            cls = f.class_at(m.start())
            if cls is not None:
                self.put_class(cls.fqn, m.group(2), self.view_type(f, cls, m.group(3)))
            mark(m.start(), m.end())
        for m in re.finditer(r"@On\w+\s*\(\s*\{?([^)]*)\}?\s*\)", code):
            cls = f.class_at(m.start())
            for r in re.finditer(r"R\.id\.(\w+)", m.group(1)):
                if cls is not None:
                    self.put_class(cls.fqn, r.group(1), None)
            mark(m.start(), m.end())
        for m in REF.finditer(code):
            if m.group(1) != "id" or m.start() in handled:
                continue
            self.place_id(f, m, m.group(2))

    def put_class(self, fqn, view_id, vtype):
        ids = self.class_ids[fqn]
        ids[view_id] = self.more_specific(ids.get(view_id), vtype)

    def place_id(self, f, m, view_id):
        code, pos = f.code, m.start()
        before = code[max(0, pos - 300):pos]
        look = re.search(r"(?:\b(\w+)\s*\.\s*)?(?:\w+\s*\(\s*\)\s*\.\s*)?findViewById\s*\(\s*$", before)
        vtype, recv = None, None
        stub = re.search(r"(\w+)\s*\.\s*inflate\s*\(\s*\)\s*\.\s*findViewById\s*\(\s*$", before)
        if stub and stub.group(1) in self.stub_fields:
            self.add(stub_layout(self.stub_fields[stub.group(1)]), view_id, None)
            return
        if look:
            recv = look.group(1)
            s = statement_span(code, pos)[0]
            st = code[s:pos]
            st = st[:len(st) - len(look.group(0))] if st.endswith(look.group(0)) else st
            cast = re.search(r"\(\s*([A-Z][\w.]*)\s*\)\s*\(?\s*$", st)
            decl = re.search(r"([\w.]+(?:<[^;]*>)?)\s+(\w+)\s*=\s*(?:\(\s*\w+\s*\)\s*)?$", st)
            assign = re.search(r"(?:\b\w+\s*\.\s*)?(\w+)\s*=\s*$", st)
            scope = f.class_at(pos)
            if cast:
                vtype = self.view_type(f, scope, cast.group(1))
            elif decl and decl.group(1) not in KEYWORDS:
                vtype = self.view_type(f, scope, decl.group(1))
            elif assign:
                vtype = self.field_type(f, scope, assign.group(1))
        elif re.search(r"\.\s*check\s*\(\s*$", before):
            vtype = "RadioButton"
        elif re.search(r"\.\s*(add|replace)\s*\(\s*$", before):
            vtype = "FrameLayout"
        else:
            self.place_by_statement(f, pos, view_id)
            return
        if vtype is not None and not self.is_view_type(vtype):
            vtype = None
        layouts = self.layout_for_lookup(f, pos, recv)
        for layout in layouts:
            self.add(layout, view_id, vtype)
            self.placed[(f, view_id)].add(layout)
        for layout in set(self.scope_layouts(f, pos)) - set(layouts) if recv and layouts else []:
            self.elsewhere[layout].add(view_id)  # looked up beside this layout, on a view of another
        if layouts:
            return
        cls = f.class_at(pos)
        if cls is not None:
            self.put_class(cls.fqn, view_id, vtype)

    def is_view_type(self, t):
        """False for types that are surely no view (java.*, Context, Bundle ...)."""
        if "." not in t:
            return t in FRAMEWORK_VIEWS or t in CONCRETE
        if t in self.p.classes:
            return self.p.extends.get(t) is not None
        return not t.startswith(("java.", "javax.", "android.content", "android.os", "android.app"))

    def place_by_statement(self, f, pos, view_id):
        """An id passed next to a layout (e.g. setLoadingLayout(R.layout.x, R.id.y), a builder with
        setLayoutId and setCloseIds) lives in that layout."""
        code = f.code
        if re.search(r"(\bcase|==|!=)\s*$", code[max(0, pos - 20):pos]):
            return
        refs = self.layout_refs[f]
        call = enclosing_call(code, pos)
        if call:
            same = [r for r in refs if call[0] < r[0] < call[1]]
            if same:
                self.add(same[0][1], view_id, None)
                return
        s, e = statement_span(code, pos)
        near = [r for r in refs if s <= r[0] < e and r[2] == "other"]
        if near:
            prior = [r for r in near if r[0] < pos]
            self.add((prior[-1] if prior else near[0])[1], view_id, None)

    def layout_for_lookup(self, f, pos, recv, depth=0):
        """Layouts that a findViewById at pos on recv (None: the class itself) looks into."""
        code, refs = f.code, self.layout_refs[f]
        meth = f.method_at(pos)
        params = self.params(f, meth)
        local = meth is not None and (recv in params or re.search(
            r"[\w>\]]\s+" + re.escape(recv or "") + r"\s*[=;]", code[meth.start:meth.end]))
        if recv and recv not in ("this", "super"):
            found = None
            for m in re.finditer(r"\b" + re.escape(recv) + r"\s*=(?![=>])([^;]*)", code):
                if local and not meth.start <= m.start() < meth.end:
                    continue
                lay = [r for r in refs if m.start(1) <= r[0] < m.end(1)]
                if lay:
                    layout = lay[0][1]
                else:
                    call = re.search(r"(\w+)\s*\([^()]*\)\s*$", m.group(1).strip())
                    cands = call and (self.getter_layouts(call.group(1)) or self.method_layouts.get(call.group(1)))
                    if not cands or len(cands) != 1:
                        continue
                    layout = next(iter(cands))
                same_method = meth is not None and meth.start <= m.start() < meth.end
                score = (same_method and m.start() < pos, m.start() < pos, -abs(pos - m.start()))
                if found is None or score > found[0]:
                    found = (score, layout)
            if found:
                return [found[1]]
            if recv in params:
                if (f, meth.name) in self.linked_methods:
                    return [self.linked_methods[(f, meth.name)]]
                via = self.layouts_from_callers(f, meth, params.index(recv), depth)
                if via:
                    return via
            arrow = None
            for m in re.finditer(r"\b" + re.escape(recv) + r"\s*->", code[:pos]):
                arrow = m
            if arrow is not None:
                s, e = statement_span(code, arrow.start())
                near = [r for r in refs if s <= r[0] < e and r[2] == "other" and r[0] < arrow.start()]
                if near and e >= pos:
                    return [near[-1][1]]
        return self.scope_layouts(f, pos)

    def scope_layouts(self, f, pos):
        """Layouts that the method or anonymous class around pos inflates (the one before pos first)."""
        refs = self.layout_refs[f]
        for s in f.scopes_at(pos):
            if s.kind == "class":
                break
            if s.kind not in ("method", "anon"):
                continue
            ok = ("inflate", "content") if s.kind == "method" else ("inflate", "content", "other", "return")
            inside = [r for r in refs if s.start <= r[0] < s.end and r[2] in ok and f.owner_of_any(s, r[0])]
            if inside:
                prior = [r for r in inside if r[0] < pos]
                return [(prior[-1] if prior else inside[0])[1]]
        return []

    def getter_layouts(self, name):
        """Layouts that a getter `name()` hands on: the field it returns, set from an inflated layout."""
        out = set()
        for f in self.p.files:
            for field in getters(f.code).get(name, ()):
                for m in re.finditer(r"\b%s\s*=(?![=>])[^;]*" % field, f.code):
                    out.update(r[1] for r in self.layout_refs[f] if m.start() <= r[0] < m.end() and r[2] == "inflate")
        return out

    def layouts_from_callers(self, f, meth, index, depth):
        """Layouts of the views that the calls of meth in file f pass as its argument number index."""
        if depth > 2:
            return []
        out = []
        for m in re.finditer(r"(?<![\w.])(?:this\s*\.\s*)?" + meth.name + r"\s*\(", f.code):
            if meth.start <= m.start() < meth.end:
                continue
            span = enclosing_call(f.code, m.end())
            if not span:
                continue
            args = split_args(f.code, *span)
            if index >= len(args):
                continue
            arg = f.code[args[index][0]:args[index][1]].strip()
            lay = [r[1] for r in self.layout_refs[f] if args[index][0] <= r[0] < args[index][1]]
            if not lay and re.fullmatch(r"\w+", arg):
                lay = self.layout_for_lookup(f, m.start(), arg, depth + 1)
            out += [x for x in lay if x not in out]
        return out

    @staticmethod
    def params(f, meth):
        """Parameter names of a method scope."""
        if meth is None:
            return []
        m = re.match(r"\w+\s*\(([^)]*)\)", f.code[meth.start:meth.end])
        return re.findall(r"(\w+)\s*(?:,|$)", m.group(1).strip()) if m else []

    def place_class_ids(self):
        for fqn, ids in self.class_ids.items():
            for layout in self.main_layouts(fqn):
                for view_id, vtype in ids.items():
                    self.add(layout, view_id, vtype)

    # -- writing

    def lineage(self, t):
        """Simple names of a view type and of its project superclasses, up to the first outside one."""
        names, seen = [], set()
        while t and t not in seen:
            seen.add(t)
            names.append(simple(t))
            t = self.p.extends.get(t)
        return names

    def size(self, view_id, tag):
        """(width, height, weight) of a child view of the given tag."""
        kinds = self.lineage(tag)
        if any(FILLING.search(k) for k in kinds):
            return "match_parent", "0dp", "1"
        if any(BARS.search(k) for k in kinds):
            return "match_parent", "wrap_content", None
        if kinds[-1] in ("View", "SurfaceView", "TextureView") or simple(tag) == "View":
            # A bare View takes all the room a wrap_content size allows, so it gets a fixed one.
            if re.search(r"line|divider", view_id, re.I):
                return "match_parent", "1dp", None
            return ("match_parent", "48dp", None) if len(kinds) > 1 else ("24dp", "24dp", None)
        return "wrap_content", "wrap_content", None

    def xml(self, layout):
        views = self.views.get(layout, {})
        root = self.root_type.get(layout)
        height = "match_parent" if layout in self.full_height else "wrap_content"
        if root:
            tag = self.tag(root)
            container = any(CONTAINERS.search(k) for k in self.lineage(tag))
        else:
            tag, container = "LinearLayout", True
        lines = ['<?xml version="1.0" encoding="utf-8"?>', "<%s %s" % (tag, ANDROID_NS),
                 '    android:layout_width="match_parent"', '    android:layout_height="%s"' % height]
        if tag == "LinearLayout":
            lines.append('    android:orientation="vertical"')
        if not container or not views:
            lines[-1] += " />"
            return "\n".join(lines) + "\n", [] if container else list(views)
        lines[-1] += ">"
        for view_id, vtype in views.items():
            t = self.tag(vtype or "View")
            width, height, weight = self.size(view_id, t)
            lines += ["", "    <%s" % t, '        android:id="@+id/%s"' % view_id,
                      '        android:layout_width="%s"' % width, '        android:layout_height="%s"' % height]
            if weight:
                lines.append('        android:layout_weight="%s"' % weight)
            if t in BUTTONS:
                attr = "text" if "Image" not in t else "contentDescription"
                lines.append('        android:%s="%s"' % (attr, button_word(view_id)))
            if t == "ViewStub":
                lines.append('        android:layout="@layout/%s"' % stub_layout(view_id))
            lines[-1] += " />"
        lines.append("</%s>" % tag)
        return "\n".join(lines) + "\n", []

    def tag(self, t):
        s = simple(t)
        if s in CONCRETE and (t == s or t.startswith("android.")):
            return CONCRETE[s]
        if t == s or t.startswith(("android.widget.", "android.view.", "android.webkit.")):
            return s if s in FRAMEWORK_VIEWS else "View"
        return t


# ---------------------------------------------------------------- mending layouts

ANDROID_URI = "http://schemas.android.com/apk/res/android"
XMLNS = {"android": ANDROID_URI, "app": "http://schemas.android.com/apk/res-auto",
         "tools": "http://schemas.android.com/tools"}
TEXTISH = re.compile(r"(TextView|Button|CheckBox|RadioButton|Switch)$")
IMAGEISH = re.compile(r"(ImageView|ImageButton)$")
PARAMS_PARENTS = {"RelativeLayout": "RelativeLayout", "LinearLayout": "LinearLayout", "FrameLayout": "FrameLayout",
                  "ConstraintLayout": "android.support.constraint.ConstraintLayout"}
# A full-screen layout with more small views than this puts them in a ScrollView.
SCROLL_AFTER = 6
# The views each ConstraintLayout Group shows and hides together. The code switches only the Group,
# so its members are read off the screens: the fee-type pager and its indicator, the create-team tips
# and button, the invoice title's address and bank lines (folded at first: start gone).
GROUP_MEMBERS = {"feeTagGroup": ["vpFeeTag", "roundRectIndicator"],
                 "createTeamGroup": ["tvCreateTeamTip", "tvCreateTeamTip1", "tvCreateTeamTip2", "tvCreateTeamTip3",
                                     "tvCreateTeam"],
                 "invoiceTopDetailGroup": ["tvAddress", "tvTel", "tvOpenBank", "tvBankNumber"]}
GROUPS_START_GONE = {"invoiceTopDetailGroup"}
CONSTRAINT_LAYOUT = "android.support.constraint.ConstraintLayout"


def a(name):
    return "{%s}%s" % (ANDROID_URI, name)


APP = "{%s}" % XMLNS["app"]


class ViewFacts:
    """What the code does with the views of each id, read from the code that binds or looks them
    up: taps them (clicked), gives them text (texted), only shows them (shown: they start hidden),
    reads text typed into them (read), casts them to a view type (cast) or their layout params to a
    parent's (parent), checks them through their group (child_of), or hides a group's children
    before each state shows its own (keep: those every state shows). Each fact is kept with the
    layouts that code shows; (id, None) holds it for any layout."""

    def __init__(self, project, plan):
        self.p, self.plan = project, plan
        self.facts = defaultdict(dict)          # (id, layout or None) -> kind -> value
        binding_target = {}
        for f in project.files:
            vb = re.search(r"class\s+\w+_ViewBinding\s*<\s*\w+\s+extends\s+([\w.]+)", f.code)
            if vb:
                target = project.resolve(f, vb.group(1), f.class_at(vb.start()))
                if target in project.classes:
                    binding_target[f] = project.classes[target][0]
        for f in project.files:
            self.read_file(f, binding_target.get(f))
        listeners = set()  # methods taking a layout and the ids of its views to listen to for taps
        for f in project.files:
            if re.search(r"\.\s*setOnClickListener\s*\(", f.code):
                listeners.update(re.findall(r"(\w+)\s*\(\s*int\s+\w+\s*,\s*int\s*\.\.\.\s*\w*ViewIds\s*\)", f.code))
        for f in project.files:
            for m in re.finditer(r"\.\s*(\w+)\s*\(\s*R\.layout\.(\w+)((?:\s*,\s*R\.id\.\w+)+)\s*\)", f.code):
                if m.group(1) in listeners:
                    for view_id in re.findall(r"R\.id\.(\w+)", m.group(3)):
                        self.facts[(view_id, m.group(2))]["clicked"] = True

    def group(self, f, target):
        """The files whose code uses the views that file f binds: f, the class it binds for, and
        their subclasses."""
        files = [f] + ([target] if target else [])
        for g in list(files):
            for s in g.scopes:
                if s.kind == "class":
                    for d in self.plan.descendants(s.fqn):
                        if d in self.p.classes and self.p.classes[d][0] not in files:
                            files.append(self.p.classes[d][0])
        return files

    def layouts_of(self, files):
        out = set()
        for g in files:
            out.update(r[1] for r in self.plan.layout_refs[g])
            for s in g.scopes:
                if s.kind == "class":
                    out.update(self.plan.main_layouts(s.fqn))
        return out

    def read_file(self, f, target):
        code = f.code
        raw = open(f.path, encoding="utf-8", errors="replace").read()
        names = defaultdict(set)
        for m in re.finditer(r"R\.id\.(\w+)", code):
            names[m.group(1)].add(m.group(1))
        if not names:
            return
        for m in re.finditer(r"@(?:BindView|FieldValue|ViewAnnotation)\s*\(\s*(?:\w+\s*=\s*)?R\.id\.(\w+)\s*\)"
                             r"\s*(?:@\w+(?:\([^)]*\))?\s*)*(?:(?:public|private|protected|static|final)\s+)*"
                             r"[\w.]+(?:<[^;]*?>)?\s+(\w+)\s*[;=]", code):
            names[m.group(1)].add(m.group(2))
        assigned = defaultdict(set)
        for m in re.finditer(r"(\w+)\s*=\s*[^;=]*?R\.id\.(\w+)", code):
            assigned[m.group(1)].add(m.group(2))
        for name, ids in assigned.items():
            if len(ids) == 1:  # a local reused for several views stands for none of them
                names[next(iter(ids))].add(name)
        for getter, fields in getters(code).items():  # a getter that returns the view stands for it
            for ns in names.values():
                if fields & ns:
                    ns.add(getter + r"\s*\(\s*\)")
        group = self.group(f, target)
        subclasses = group[2 if target else 1:]
        layouts = self.layouts_of(group)
        text = "".join(g.code for g in group)
        handlers = {}  # view id -> public on...Click(View) method no code calls: the layout's android:onClick
        for m in re.finditer(r"public\s+void\s+(on(\w+)Click)\s*\(\s*View\s+\w+\s*\)", code):
            if any(re.search(r"(?<!void )(?<!super\.)\b%s\s*\(\s*[^)\s]" % m.group(1), g.code) for g in self.p.files):
                continue
            want = set(words(m.group(2)))
            fits = sorted((len(set(words(i))), i) for i in names if want <= set(words(i)))
            if fits and (len(fits) == 1 or fits[0][0] < fits[1][0]):
                handlers[fits[0][1]] = m.group(1)
        checks = [self.default_checks(g, names) for g in group]
        defaults = set().union(*(c[0] for c in checks))
        states = [shown for c in checks for shown in c[1]]
        for m in re.finditer(r"\b(\w+)\s*\.\s*check\s*\(\s*R\.id\.(\w+)\s*\)", text):
            for view_id, ns in names.items():
                if m.group(1) in ns:  # a button checked through its group sits in it
                    for layout in layouts or [None]:
                        self.facts[(m.group(2), layout)]["child_of"] = view_id
        for m in re.finditer(r"\b(\w+)\s*\.\s*getChildAt\s*\(\s*\w+\s*\)\s*\.\s*setVisibility\s*\(\s*(?:View\s*\.\s*)?GONE",
                             text):
            for view_id, ns in names.items():
                if m.group(1) in ns and not defaults and states:
                    # All its buttons hidden before each state shows its own, and no default:
                    # a blank screen starts with those every state shows.
                    for layout in layouts or [None]:
                        self.facts[(view_id, layout)]["keep"] = set.intersection(*states)
        clicked = set(re.findall(r"R\.id\.(\w+)\s*,\s*\"[^\"]*\bmethod '", raw))
        for m in re.finditer(r"@OnClick\s*\(\s*\{?([^)]*)\}?\s*\)", code):
            clicked.update(re.findall(r"R\.id\.(\w+)", m.group(1)))
        for view_id, ns in names.items():
            ref = r"(?:\b(?:%s)|findViewById\s*\(\s*R\.id\.%s\s*\)\s*\)?)" % ("|".join(sorted(ns)), view_id)
            by_id = r"\(\s*R\.id\.%s\b" % view_id
            facts = {}
            if view_id in clicked or re.search(ref + r"\s*\.\s*setOn(?:Long)?ClickListener\s*\(\s*(?!null)", text):
                facts["clicked"] = True
            if view_id in handlers:
                facts["clicked"], facts["onclick"] = True, handlers[view_id]
            cast = re.search(r"\(\s*(\w+)\s*\)\s*[\w.()]*findViewById\s*\(\s*R\.id\.%s\s*\)" % view_id, text)
            if cast:
                facts["cast"] = cast.group(1)
            if re.search(ref + r"\s*\.\s*set(?:Text|Hint)\s*\(", text) or re.search(r"set(?:Text|Hint)\s*" + by_id, text):
                facts["texted"] = True
            if re.search(ref + r"\s*\.\s*setVisibility\s*\(\s*(?:View\s*\.\s*)?VISIBLE\s*\)", text) and not re.search(
                    ref + r"\s*\.\s*setVisibility\s*\([^;]*\b(?:GONE|INVISIBLE)\b", text) and view_id not in defaults:
                facts["shown"] = True
            if any(re.search(ref + r"\s*\.\s*setVisibility\s*\([^;]*\bVISIBLE\b", g.code) for g in subclasses):
                facts["shown"] = True  # a shared view that the screens wanting it show
            if re.search(ref + r"\s*\.\s*(?:getText\s*\(|addTextChangedListener)", text):
                facts["read"] = True
            if re.search(ref + r"\s*\.\s*(?:getRightEdit|getRightEditText|setRightEditText)\s*\(", text):
                facts["edit_mode"] = True  # an item whose right-hand field the user types into
            for g in group:
                for m in re.finditer(r"\(\s*(?:(\w+)\s*\.\s*)?LayoutParams\s*\)\s*(?:[\w.]+\s*\.\s*)?(?:%s)\s*\.\s*"
                                     r"getLayoutParams\s*\(" % "|".join(sorted(ns)), g.code):
                    owner = m.group(1)
                    if owner is None:
                        cls = g.class_at(m.start())
                        owner = cls and cls.extends and simple(cls.extends)
                    if owner in PARAMS_PARENTS:
                        facts["parent"] = owner
            if not facts:
                continue
            for layout in layouts | self.plan.placed[(f, view_id)] or [None]:
                self.facts[(view_id, layout)].update(facts)

    @staticmethod
    def default_checks(f, names):
        """Buttons shown before any state is: the one a method checks without showing it (a default),
        with those that every state method checking it shows along."""
        ids_of = defaultdict(set)
        for view_id, ns in names.items():
            for n in ns:
                ids_of[n].add(view_id)
        shows, defaults = defaultdict(list), set()
        for m in re.finditer(r"\.\s*check\s*\(\s*R\.id\.(\w+)\s*\)", f.code):
            meth = f.method_at(m.start())
            if meth is None:
                continue
            shown = set()
            for s in re.finditer(r"\b(\w+)\s*\.\s*setVisibility\s*\(\s*(?:View\s*\.\s*)?VISIBLE\s*\)",
                                 f.code[meth.start:meth.end]):
                shown |= ids_of.get(s.group(1), set())
            if m.group(1) in shown:
                shows[m.group(1)].append(shown)
            else:
                defaults.add(m.group(1))
        out = set()
        for d in defaults:
            out |= set.intersection(*shows[d]) if shows[d] else {d}
        return out, [x for sets in shows.values() for x in sets]

    def of(self, view_id, layout, holders):
        """Facts for a view of this id in this layout; holders: the layouts that hold the id."""
        if any((view_id, l) in self.facts for l in holders):
            return self.facts.get((view_id, layout), {})
        return self.facts.get((view_id, None), {})


class LayoutMender:
    """Makes every layout usable on a phone screen, by the facts the code gives: each view the code
    taps shows a word or a picture and has a size, text views the code gives no text show their
    label, views the code shows start gone, text the user types goes into an EditText with a hint,
    a view whose params the code casts sits in that kind of parent, lists keep a height, and a
    full-screen layout with many small views scrolls. Running it again changes nothing."""

    def __init__(self, project, plan, out, defined_strings):
        self.p, self.plan, self.out = project, plan, out
        self.facts = ViewFacts(project, plan)
        self.strings = set(defined_strings)
        self.holders = defaultdict(set)
        self.placeholders = set()

    def tag(self, t):
        """The tag itself for a framework or library view; a project view class inflates its own content."""
        return None if t in self.p.classes else t

    def is_a(self, tag, pattern):
        return any(pattern.search(k) for k in self.plan.lineage(tag)) or any(
            pattern.search(k) for k in self.framework_lineage(simple(tag)))

    @staticmethod
    def framework_lineage(t):
        out = [t]
        while t in WIDGET_PARENT:
            t = WIDGET_PARENT[t]
            out.append(t)
        return out

    def string(self, prefix, view_id):
        word = button_word(view_id)
        name = prefix + word.lower().replace(" ", "_")
        if name not in self.strings:
            self.strings.add(name)
            self.out.value("strings.xml", '<string name="%s">%s</string>' % (name, escape_text(word)), "string")
        return "@string/" + name

    def placeholder(self, clicked):
        name = "placeholder_button" if clicked else "placeholder_picture"
        if name not in self.placeholders:
            self.placeholders.add(name)
            path = os.path.join(RES, "drawable", name + ".xml")
            if not os.path.exists(path):
                color = "#1E88E5" if clicked else "#9E9E9E"
                self.out.file("drawable/%s.xml" % name, '<?xml version="1.0" encoding="utf-8"?>\n'
                              + shape_xml(color, size=32), "drawable")
        return "@drawable/" + name

    def mend_all(self):
        paths = sorted(glob.glob(os.path.join(RES, "layout", "*.xml")))
        trees = {}
        for path in paths:
            text = open(path, encoding="utf-8").read()
            root = ET.fromstring(text.encode("utf-8"))
            trees[path] = (text, root, re.findall(r"xmlns:(\w+)=", text))
            for el in root.iter():
                view_id = self.id_of(el)
                if view_id:
                    self.holders[view_id].add(os.path.basename(path)[:-4])
        changed = 0
        for path, (text, root, prefixes) in trees.items():
            self.mend(os.path.basename(path)[:-4], root)
            used = {k[1:].split("}")[0] for el in root.iter() for k in el.attrib if k.startswith("{")}
            prefixes += [p for p in XMLNS if XMLNS[p] in used and p not in prefixes]
            new = xml_text(root, prefixes)
            if new != text:
                with open(path, "w", encoding="utf-8") as out:
                    out.write(new)
                changed += 1
        return changed

    @staticmethod
    def id_of(el):
        v = el.get(a("id"), "")
        return v.split("/", 1)[1] if "/" in v else None

    def mend(self, layout, root):
        strays = self.plan.elsewhere[layout] - set(self.plan.views.get(layout, {}))
        for p in list(root.iter()):
            for el in list(p):
                if self.id_of(el) in strays and not len(el):  # the code looks it up in another layout
                    p.remove(el)
        by_id = {self.id_of(el): el for el in root.iter() if self.id_of(el)}
        for view_id, el in by_id.items():
            group = by_id.get(self.facts.of(view_id, layout, self.holders[view_id]).get("child_of"))
            if group is not None and el not in list(group):
                self.move(root, el, group)
        groups = [el for el in root.iter() if el.tag == "RadioGroup"]
        loose = [el for p in root.iter() if p.tag != "RadioGroup" for el in p if el.tag == "RadioButton"]
        for el in loose if len(groups) == 1 else []:  # a radio button belongs in the layout's group
            self.move(root, el, groups[0])
        for el in [el for el in root.iter() if simple(el.tag) == "Group" and self.id_of(el) in GROUP_MEMBERS]:
            self.constrain_group(root, el, [by_id[i] for i in GROUP_MEMBERS[self.id_of(el)] if i in by_id])
        self.kept = set()
        for view_id in by_id:
            self.kept |= self.facts.of(view_id, layout, self.holders[view_id]).get("keep", set())
        parents = {c: p for p in root.iter() for c in p}
        for el in list(root.iter()):
            view_id = self.id_of(el)
            facts = self.facts.of(view_id, layout, self.holders[view_id]) if view_id else {}
            self.mend_view(el, view_id, facts, parents)
        for el in list(root.iter()):
            if el.get(a("layout_height")) == "0dp" and el.get(a("layout_weight")) and el in parents \
                    and parents[el].get(a("layout_height")) == "wrap_content":
                # A weight in a parent that wraps its content gives no room: a list keeps a height.
                el.set(a("layout_height"), "240dp")
                del el.attrib[a("layout_weight")]
        for group in root.iter("RelativeLayout"):
            # Children the layout places nowhere would lie on each other: each goes below the one before.
            before = None
            for child in group:
                if before is not None and self.id_of(before) and not any(
                        k.startswith(a("layout_")) and k not in (a("layout_width"), a("layout_height")) for k in child.attrib):
                    child.set(a("layout_below"), "@id/" + self.id_of(before))
                before = child
        if not len(root) and root.get(a("layout_height")) == "wrap_content" and self.is_a(root.tag, CONTAINERS) \
                and self.tag(root.tag) == root.tag and not re.search(r"line|divider|progress", layout):
            # A layout with nothing in it that is shown as a whole (a menu item, a title) shows its name.
            self.add_word(root, re.sub(r"_(item|layout)$", "", layout))
        if root.tag == "LinearLayout" and root.get(a("layout_height")) == "match_parent" \
                and root.get(a("orientation")) == "vertical" and layout not in self.plan.windows:
            self.scroll(root)
        if layout in self.plan.bars and root.tag == "LinearLayout":
            self.bar_row(root)
        if layout in self.plan.rows and root.tag == "LinearLayout":
            self.one_row(root)
        if layout in self.plan.windows and root.tag == "LinearLayout" and root.get(a("layout_height")) == "wrap_content":
            self.fill_window(root, layout)

    def mend_view(self, el, view_id, facts, parents):
        tag = el.tag
        if el.get(a("layout_weight")) and tag in self.p.classes and not any(
                FILLING.search(k) for k in self.plan.lineage(tag) if k != "FrameLayout"):
            # A compound view of the project takes the height its content needs.
            el.set(a("layout_height"), "wrap_content")
            del el.attrib[a("layout_weight")]
        clicked = facts.get("clicked")
        if view_id and tag == "View" and facts.get("cast") in FRAMEWORK_VIEWS:
            el.tag = tag = facts["cast"]
            el.set(a("layout_width"), "wrap_content")
            el.set(a("layout_height"), "wrap_content")
        if view_id and tag == "View" and clicked:
            el.tag = tag = "TextView"
            el.set(a("layout_width"), "wrap_content")
            el.set(a("layout_height"), "wrap_content")
        if view_id and tag == "TextView" and facts.get("read") and not facts.get("texted") and not clicked:
            el.tag = tag = "EditText"
        editable = self.is_a(tag, re.compile(r"EditText$"))
        if view_id and editable:
            if el.get(a("hint")) is None and el.get(a("text")) is None:
                el.set(a("hint"), self.string("hint_", view_id))
            if el.get(a("layout_width")) == "wrap_content":
                el.set(a("layout_width"), "match_parent")
        elif view_id and self.is_a(tag, IMAGEISH):
            if re.search(r"line|divider", view_id, re.I) and not clicked:
                if el.get(a("layout_height")) == "wrap_content":
                    el.set(a("layout_height"), "1dp")
            elif el.get(a("src")) in (None, "@drawable/placeholder_picture"):
                el.set(a("src"), self.placeholder(clicked))
        elif view_id and self.is_a(tag, TEXTISH) and el.get(a("text")) is None and el.get(a("hint")) is None:
            if not facts.get("texted"):
                el.set(a("text"), self.string("label_", view_id))
            elif clicked:  # its text is the code's: the word shows until the code gives one
                el.set(a("hint"), self.string("label_", view_id))
        elif view_id and clicked and len(el) == 0 and self.is_a(tag, CONTAINERS) and self.tag(tag) == tag:
            # A tapped group with nothing in it shows its word.
            self.add_word(el, view_id)
        if facts.get("onclick"):
            el.set(a("onClick"), facts["onclick"])
        if facts.get("edit_mode") and tag in self.p.classes and "_c_item_mode" in self.p.classes[tag][0].code:
            el.set(APP + "c_item_mode", "1")
        if facts.get("shown") and el.get(a("visibility")) is None and view_id not in self.kept:
            el.set(a("visibility"), "gone")
        for child in el if "keep" in facts else []:
            if self.id_of(child) not in facts["keep"]:
                child.set(a("visibility"), "gone")
            elif child.get(a("visibility")) == "gone":
                del child.attrib[a("visibility")]
        need = facts.get("parent")
        parent = parents.get(el)
        if need and parent is not None and need not in self.plan.lineage(parent.tag) + [simple(parent.tag)]:
            wrapper = ET.Element(PARAMS_PARENTS[need])
            wrapper.set(a("layout_width"), el.get(a("layout_width"), "wrap_content"))
            wrapper.set(a("layout_height"), "wrap_content")
            i = list(parent).index(el)
            parent.remove(el)
            parent.insert(i, wrapper)
            wrapper.append(el)
            parents[el], parents[wrapper] = wrapper, parent

    def constrain_group(self, root, group, members):
        """Puts a Group and the views it references in a ConstraintLayout, stacked in their order."""
        parents = {c: p for p in root.iter() for c in p}
        holder = parents[group]
        if holder.tag != CONSTRAINT_LAYOUT:
            holder = ET.Element(CONSTRAINT_LAYOUT)
            holder.set(a("layout_width"), "match_parent")
            holder.set(a("layout_height"), "wrap_content")
            order = {el: i for i, el in enumerate(root.iter())}
            views = sorted([group] + members, key=order.get)
            parents[views[-1]].insert(list(parents[views[-1]]).index(views[-1]), holder)  # where the last sat
            for el in views:
                parents[el].remove(el)
                holder.append(el)
        group.set(APP + "constraint_referenced_ids", ",".join(self.id_of(m) for m in members))
        if self.id_of(group) in GROUPS_START_GONE:
            group.set(a("visibility"), "gone")
        above = None
        for el in holder:
            if el.get(a("layout_weight")):  # a weight means nothing here: a list keeps a height
                del el.attrib[a("layout_weight")]
                el.set(a("layout_height"), "240dp")
            if simple(el.tag) != "Group":
                el.set(APP + "layout_constraintStart_toStartOf", "parent")
                if above is None:
                    el.set(APP + "layout_constraintTop_toTopOf", "parent")
                else:
                    el.set(APP + "layout_constraintTop_toBottomOf", "@id/" + self.id_of(above))
                above = el

    def fill_window(self, root, layout):
        """A dialog whose window fills the screen: its content scrolls, the buttons at its end stay below."""
        kids = list(root)
        end = len(kids)
        while end and self.facts.of(self.id_of(kids[end - 1]), layout, self.holders[self.id_of(kids[end - 1])]).get("clicked") \
                and not len(kids[end - 1]):
            end -= 1
        if end in (0, len(kids)):
            return
        root.set(a("layout_height"), "match_parent")
        scroll = scroll_view()
        for k in kids[:end]:
            root.remove(k)
            scroll[0].append(k)
        root.insert(0, scroll)

    def one_row(self, root):
        """A view whose code shares its width among its parts (a search field with the cancel that
        slides in beside it) lays them out in one row, the field taking the room left."""
        root.set(a("orientation"), "horizontal")
        root.set(a("gravity"), "center_vertical")
        for el in root:
            if self.is_a(el.tag, re.compile(r"EditText$")):
                el.set(a("layout_width"), "0dp")
                el.set(a("layout_weight"), "1")

    def bar_row(self, root):
        """An action bar's custom view is one row of the bar's height: back first, the title and the
        search taking the room left, the other controls at the end."""
        root.set(a("orientation"), "horizontal")
        root.set(a("layout_height"), "match_parent")
        root.set(a("gravity"), "center_vertical")
        def filling(el):
            return self.is_a(el.tag, re.compile(r"(TextView|Search\w*)$")) and re.search(r"title|search", self.id_of(el) or "")
        for el in sorted(root, key=lambda el: 0 if "back" in words(self.id_of(el) or "") else 1 if filling(el) else 2):
            root.remove(el)
            root.append(el)
            if filling(el):
                el.set(a("layout_width"), "0dp")
                el.set(a("layout_weight"), "1")

    @staticmethod
    def move(root, el, group):
        """Moves el from wherever it sits under root to the end of group."""
        for p in root.iter():
            if el in list(p):
                p.remove(el)
                break
        group.append(el)

    def add_word(self, el, name):
        word = ET.SubElement(el, "TextView")
        word.set(a("layout_width"), "wrap_content")
        word.set(a("layout_height"), "wrap_content")
        word.set(a("text"), self.string("label_", name))

    def scroll(self, root):
        """Puts a full-screen layout's small views in a ScrollView that shares the room with its lists."""
        kids = list(root)
        scroll = next((k for k in kids if k.tag == "ScrollView" and self.id_of(k) is None), None)
        small = [k for k in kids if k is not scroll and not (k.get(a("layout_weight")) or self.is_a(k.tag, BARS))]
        if scroll is None:
            if len(small) <= SCROLL_AFTER:
                return
            scroll = scroll_view()
            root.insert(list(root).index(small[0]), scroll)
        for k in small:
            root.remove(k)
            scroll[0].append(k)


def scroll_view():
    """A ScrollView taking the room left, with a vertical LinearLayout for the views it scrolls."""
    scroll = ET.Element("ScrollView")
    scroll.set(a("layout_width"), "match_parent")
    scroll.set(a("layout_height"), "0dp")
    scroll.set(a("layout_weight"), "1")
    inner = ET.SubElement(scroll, "LinearLayout")
    inner.set(a("layout_width"), "match_parent")
    inner.set(a("layout_height"), "wrap_content")
    inner.set(a("orientation"), "vertical")
    return scroll


def xml_text(root, prefixes):
    """The layout written as the generator writes it: one attribute a line, a blank line between views."""
    inverse = {v: k for k, v in XMLNS.items()}

    def qname(name):
        m = re.match(r"\{(.*)\}(.*)", name)
        return inverse[m.group(1)] + ":" + m.group(2) if m else name

    def write(el, depth):
        ind = "    " * depth
        attrs = ['xmlns:%s="%s"' % (p, XMLNS[p]) for p in prefixes] if depth == 0 else []
        attrs += ['%s="%s"' % (qname(k), v.replace("&", "&amp;").replace("<", "&lt;").replace('"', "&quot;"))
                  for k, v in el.attrib.items()]
        lines = [ind + "<" + el.tag + (" " + attrs.pop(0) if depth == 0 else "")]
        lines += [ind + "    " + x for x in attrs]
        if not len(el):
            lines[-1] += " />"
            return lines
        lines[-1] += ">"
        for k in el:
            lines += [""] + write(k, depth + 1)
        return lines + [ind + "</%s>" % el.tag]
    return '<?xml version="1.0" encoding="utf-8"?>\n' + "\n".join(write(root, 0)) + "\n"


# ---------------------------------------------------------------- values and files

def digest(name):
    return int(hashlib.md5(name.encode()).hexdigest(), 16)


def hex_color(name, light=None):
    for word, value in COLOR_WORDS.items():
        if word in name.lower():
            return value
    h = digest(name)
    hue = (h % 360) / 360.0
    if light is None:
        low = name.lower()
        if re.search(r"text|title|font|txt|hint|word", low):
            light = False
        elif re.search(r"bg|background|window|page|divider|line", low):
            light = True
    if light is True:
        s, v = 0.12, 0.97
    elif light is False:
        s, v = 0.6, 0.3
    else:
        s, v = 0.55 + (h >> 9) % 30 / 100.0, 0.65 + (h >> 17) % 25 / 100.0
    r, g, b = colorsys.hsv_to_rgb(hue, s, v)
    return "#%02X%02X%02X" % (int(r * 255), int(g * 255), int(b * 255))


def png(width, height, rgb):
    raw = b"".join(b"\x00" + bytes(rgb) * width for _ in range(height))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def rgb_of(hexcolor):
    v = hexcolor.lstrip("#")[-6:]
    return [int(v[i:i + 2], 16) for i in (0, 2, 4)]


def sentence(name):
    w = words(name)
    return " ".join(w).capitalize() if w else name


def escape_text(text):
    return text.replace("&", "&amp;").replace("<", "&lt;").replace("'", "\\'").replace('"', '\\"')


def string_args(project, name):
    """Number of format arguments the code passes with R.string.name, and whether all are ints."""
    best, ints = 0, True
    for f in project.files:
        for m in re.finditer(r"(?<![\w.])(?:com\.daltaza\.atinvoice\.)?R\.string\." + name + r"\b", f.code):
            call = enclosing_call(f.code, m.start())
            if not call:
                continue
            head = f.code[max(0, call[0] - 40):call[0]]
            args = split_args(f.code, *call)
            idx = next((i for i, (s, e) in enumerate(args) if s <= m.start() < e), None)
            if re.search(r"\bget(String|Text)\s*$", head) and idx == 0:
                extra = args[1:]
                outer = enclosing_call(f.code, call[0])
                if not extra and outer and re.search(r"String\.format\s*$", f.code[max(0, outer[0] - 20):outer[0]]):
                    oargs = split_args(f.code, *outer)
                    k = next((i for i, (s, e) in enumerate(oargs) if s <= call[0] < e), 0)
                    extra = oargs[k + 1:]
            else:
                continue
            if len(extra) > best:
                best = len(extra)
                ints = all(re.fullmatch(r"\s*(-?\d+|[\w.()]*\.size\(\)|[\w.]+\.length)\s*", f.code[s:e])
                           for s, e in extra)
    return best, ints


def styleable_attrs(project, name):
    """([(attr, format)] for R.styleable.name in index order, whether the names were made up)."""
    attrs, getter = OrderedDict(), {}
    fmt_of = {"getColor": "color", "getColorStateList": "color|reference", "getDimension": "dimension",
              "getDimensionPixelSize": "dimension", "getDimensionPixelOffset": "dimension",
              "getBoolean": "boolean", "getInt": "integer", "getInteger": "integer", "getFloat": "float",
              "getString": "string", "getText": "string", "getNonResourceString": "string",
              "getDrawable": "reference", "getResourceId": "reference", "getLayoutDimension": "dimension",
              "getFraction": "fraction", "getTextArray": "reference"}
    for f in project.files:
        for m in re.finditer(r"R\.styleable\." + name + r"_(\w+)", f.code):
            attr = m.group(1)
            near = f.code[m.start():m.start() + 250]
            g = re.match(r"R\.styleable\.\w+\s*\)?\s*[:,)]?.*?\.\s*(get\w+)\s*\(", near, re.S)
            back = re.search(r"\.\s*(get\w+)\s*\(\s*$", f.code[max(0, m.start() - 40):m.start()])
            fmt = fmt_of.get(back.group(1)) if back else (fmt_of.get(g.group(1)) if g else None)
            attrs.setdefault(attr, None)
            if fmt:
                getter[attr] = fmt
    if not attrs:
        # Code reading attributes by literal index: name each after the field or local it fills.
        by_index = {}
        for f in project.files:
            for m in re.finditer(r"R\.styleable\." + name + r"\b(?!_)", f.code):
                meth = f.method_at(m.start())
                if meth is None:
                    continue
                body = f.code[m.start():meth.end]
                for g in re.finditer(r"(?:case\s+(\d+)\s*:[^;]*?)?(\w+)\s*=\s*\w+\.\s*(get\w+)\s*\(\s*(\d+|\w+)\s*[,)]", body):
                    idx = g.group(1) or (g.group(4) if g.group(4).isdigit() else None)
                    if idx is not None and g.group(3) in fmt_of:
                        field = re.sub(r"^m(?=[A-Z])", "", g.group(2))
                        by_index.setdefault(int(idx), (field[0].lower() + field[1:], fmt_of[g.group(3)]))
        for i in range(max(by_index) + 1 if by_index else 0):
            attr, fmt = by_index.get(i, (name[0].lower() + name[1:] + "Attr%d" % i, "string"))
            attrs[attr] = None
            getter[attr] = fmt
        return [(a, getter[a]) for a in attrs], True
    return [(a, getter.get(a, "string")) for a in attrs], False


def style_parent(name):
    low = name.lower()
    if re.search(r"anim|_in$|_out$|slide|fade", low):
        return "@android:style/Animation"
    if "fullscreen" in low:
        return "Theme.AppCompat.Light.NoActionBar"
    if re.search(r"dialog|translucent|pop|theme|alert|progress", low):
        return "Theme.AppCompat.Light.Dialog"
    if re.search(r"text|font", low):
        return "@android:style/TextAppearance"
    return "Theme.AppCompat.Light"


def array_sizes(project, names):
    """Item count per string array: at most the length of Java arrays a loop over it indexes in
    parallel, and no more than any other such array of the same loop."""
    size = {n: NUMBER_WORDS.get(next((w for w in words(n) if w in NUMBER_WORDS), ""), 4) for n in names}
    pairs = []
    for f in project.files:
        var_array = {}
        for m in re.finditer(r"(\w+)\s*=\s*[\w.()]*getStringArray\s*\(\s*R\.array\.(\w+)\s*\)", f.code):
            var_array[m.group(1)] = m.group(2)
        for m in re.finditer(r"for\s*\([^;]*;\s*(\w+)\s*<\s*(\w+)\.length\s*;[^)]*\)\s*\{", f.code):
            i, bound = m.group(1), m.group(2)
            if bound not in var_array:
                continue
            depth, j = 1, m.end()
            while depth and j < len(f.code):
                depth += {"{": 1, "}": -1}.get(f.code[j], 0)
                j += 1
            for used in set(re.findall(r"(\w+)\s*\[\s*" + i + r"\s*\]", f.code[m.end():j])):
                if used in var_array:
                    pairs.append((var_array[bound], var_array[used]))
                    continue
                init = re.search(r"\b" + used + r"\s*=\s*(?:new\s+\w+\s*\[\s*\]\s*)?\{([^{}]*)\}", f.code)
                if init and var_array[bound] in size:
                    n = len([x for x in init.group(1).split(",") if x.strip()])
                    size[var_array[bound]] = min(size[var_array[bound]], n)
    changed = True
    while changed:
        changed = False
        for a, b in pairs:
            if a in size and b in size and size[a] > size[b]:
                size[a], changed = size[b], True
    return size


def array_kind(project, name):
    for f in project.files:
        for m in re.finditer(r"(\w+)\s*\(\s*R\.array\." + name + r"\b", f.code):
            if m.group(1) == "obtainTypedArray":
                return "typed"
            if m.group(1) in ("getIntArray", "getInteger"):
                return "integer"
    return "string"


def needs_bitmap(project, name):
    for f in project.files:
        for m in re.finditer(r"R\.(drawable|mipmap)\." + name + r"\b", f.code):
            s, e = statement_span(f.code, m.start())
            if re.search(r"decodeResource|BitmapDrawable|Bitmap\b", f.code[s:e]):
                return True
    return False


class Writer:
    def __init__(self):
        self.values = defaultdict(list)
        self.counts = defaultdict(int)

    def value(self, fname, xml, rtype):
        self.values[fname].append(xml)
        self.counts[rtype] += 1

    def file(self, rel, data, rtype):
        path = os.path.join(RES, rel)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "wb") as out:
            out.write(data.encode("utf-8") if isinstance(data, str) else data)
        self.counts[rtype] += 1

    def flush(self):
        for fname, entries in self.values.items():
            path = os.path.join(RES, "values", fname)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            body = "".join("    %s\n" % e for e in entries)
            if os.path.exists(path):
                text = open(path, encoding="utf-8").read()
                k = text.rfind("</resources>")
                text = text[:k] + body + text[k:]
            else:
                text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + body + "</resources>\n"
            with open(path, "w", encoding="utf-8") as out:
                out.write(text)


def shape_xml(color, size=None, corners=True):
    lines = ['<shape %s android:shape="rectangle">' % ANDROID_NS,
             '    <solid android:color="%s" />' % color]
    if corners:
        lines.append('    <corners android:radius="4dp" />')
    if size:
        lines.append('    <size android:width="%ddp" android:height="%ddp" />' % (size, size))
    return "\n".join(lines) + "\n</shape>\n"


def selector_xml(name):
    on, off = hex_color(name + "#on"), hex_color(name + "#off", light=True)
    item = ('    <item android:%s="true">\n        <shape android:shape="rectangle">\n'
            '            <solid android:color="%s" />\n            <size android:width="24dp" android:height="24dp" />\n'
            '        </shape>\n    </item>\n')
    body = "".join(item % (state, on) for state in ("state_checked", "state_selected", "state_pressed"))
    body += ('    <item>\n        <shape android:shape="rectangle">\n            <solid android:color="%s" />\n'
             '            <size android:width="24dp" android:height="24dp" />\n        </shape>\n    </item>\n' % off)
    return '<?xml version="1.0" encoding="utf-8"?>\n<selector %s>\n%s</selector>\n' % (ANDROID_NS, body)


def beep_wav():
    import io
    import math
    buf = io.BytesIO()
    w = wave.open(buf, "wb")
    w.setnchannels(1)
    w.setsampwidth(2)
    w.setframerate(8000)
    w.writeframes(b"".join(struct.pack("<h", int(8000 * math.sin(2 * math.pi * 880 * i / 8000))) for i in range(1600)))
    w.close()
    return buf.getvalue()


def main():
    project = Project()
    refs = OrderedDict()
    for f in project.files:
        for m in REF.finditer(f.code):
            refs.setdefault((m.group(1), m.group(2)), None)
    app, libs = defined_resources()

    def missing(rtype):
        return [n for (t, n) in refs if t == rtype and n not in app[t] and n not in libs[t]]

    out = Writer()
    plan = LayoutPlan(project)
    placed = set()
    stubs = [n for n in plan.views if n.startswith("stub_") and n not in app["layout"]]
    for name in missing("layout") + stubs:
        text, orphans = plan.xml(name)
        out.file("layout/%s.xml" % name, text, "layout")
        placed |= set(plan.views.get(name, {})) - set(orphans)
    mended = LayoutMender(project, plan, out, set(app["string"]) | set(libs["string"])).mend_all()
    for name in missing("id"):
        if name not in placed:
            out.value("ids.xml", '<item name="%s" type="id" />' % name, "id")
    for name in missing("string"):
        n, ints = string_args(project, name)
        text = escape_text(sentence(name))
        if n:
            text += " " + " ".join("%%%d$%s" % (i + 1, "d" if ints else "s") for i in range(n))
        out.value("strings.xml", '<string name="%s">%s</string>' % (name, text), "string")
    for name in missing("color"):
        out.value("colors.xml", '<color name="%s">%s</color>' % (name, hex_color(name)), "color")
    for name in missing("dimen"):
        low = name.lower()
        value = ("14sp" if re.search(r"text|font|size_sp|_sp$", low) else "48dp" if "height" in low
                 else "80dp" if "width" in low else "8dp" if re.search(r"margin|padding|space|gap", low) else "16dp")
        out.value("dimens.xml", '<dimen name="%s">%s</dimen>' % (name, value), "dimen")
    for rtype in ("drawable", "mipmap"):
        for name in missing(rtype):
            low = name.lower()
            bitmap = needs_bitmap(project, name)
            if rtype == "drawable" and not bitmap and re.search(r"selector|^sel_|_checked$", low):
                out.file("drawable/%s.xml" % name, selector_xml(name), rtype)
            elif rtype == "drawable" and not bitmap and re.search(r"_bg$|^bg_|^shape_", low):
                out.file("drawable/%s.xml" % name, '<?xml version="1.0" encoding="utf-8"?>\n'
                         + shape_xml(hex_color(name, light=True)), rtype)
            else:
                side = 24 + digest(name) % 41
                out.file("%s-xxhdpi/%s.png" % (rtype, name), png(side, side, rgb_of(hex_color(name))), rtype)
    for name in missing("style"):
        out.value("styles.xml", '<style name="%s" parent="%s" />' % (name, style_parent(name)), "style")
    declared_attrs = set(app["attr"]) | set(libs["attr"])
    named = [x for (t, x) in refs if t == "styleable"]
    styleables = []
    for n in named:
        base = next((b for b in named if n.startswith(b + "_")), n.split("_")[0])
        if base not in styleables and base not in app["styleable"] and base not in libs["styleable"]:
            styleables.append(base)
    for name in styleables:
        lines = ['<declare-styleable name="%s">' % name]
        attrs, made_up = styleable_attrs(project, name)
        for attr, fmt in attrs:
            if made_up and attr in declared_attrs:
                # The code reads these by position, which follows the attrs' ids: only new attrs,
                # declared here in order, keep it.
                attr = name[0].lower() + name[1:] + attr[0].upper() + attr[1:]
            if attr in declared_attrs:
                lines.append('    <attr name="%s" />' % attr)
            else:
                lines.append('    <attr name="%s" format="%s" />' % (attr, fmt))
                declared_attrs.add(attr)
        lines.append("</declare-styleable>")
        out.value("attrs.xml", "\n    ".join(lines), "styleable")
    arrays = missing("array")
    sizes = array_sizes(project, arrays)
    for name in arrays:
        kind = array_kind(project, name)
        if kind == "typed":
            items = ["@android:drawable/ic_menu_info_details"] * sizes[name]
            tag = "array"
        elif kind == "integer":
            items = [str(i + 1) for i in range(sizes[name])]
            tag = "integer-array"
        else:
            items = ["%s %d" % (escape_text(sentence(re.sub(r"_array$", "", name))), i + 1) for i in range(sizes[name])]
            tag = "string-array"
        body = "".join("\n        <item>%s</item>" % it for it in items)
        out.value("arrays.xml", '<%s name="%s">%s\n    </%s>' % (tag, name, body, tag), "array")
    for name in missing("anim"):
        low = name.lower()
        if re.search(r"slide|translate|bottom|top|left|right", low):
            axis = "Y" if re.search(r"bottom|top|up|down", low) else "X"
            a, b = ("100%", "0") if re.search(r"_in\b|in$|enter|show", low) else ("0", "100%")
            anim = '<translate %s android:duration="250" android:from%sDelta="%s" android:to%sDelta="%s" />\n' % (
                ANDROID_NS, axis, a, axis, b)
        else:
            a, b = ("0.0", "1.0") if re.search(r"_in\b|in$|enter|show", low) else ("1.0", "0.0")
            anim = '<alpha %s android:duration="250" android:fromAlpha="%s" android:toAlpha="%s" />\n' % (ANDROID_NS, a, b)
        out.file("anim/%s.xml" % name, '<?xml version="1.0" encoding="utf-8"?>\n' + anim, "anim")
    for name in missing("raw"):
        low = name.lower()
        if re.search(r"beep|sound|ring|voice|music|audio|ding|tone", low):
            out.file("raw/%s.wav" % name, beep_wav(), "raw")
        elif "json" in low:
            out.file("raw/%s.json" % name, "{}\n", "raw")
        else:
            out.file("raw/%s.txt" % name, sentence(name) + "\n", "raw")
    for name in missing("xml"):
        if "path" in name.lower():
            text = ('<paths>\n    <external-path name="external" path="." />\n    <files-path name="files" path="." />\n'
                    '    <cache-path name="cache" path="." />\n</paths>\n')
        else:
            text = "<%s />\n" % ("PreferenceScreen %s" % ANDROID_NS)
        out.file("xml/%s.xml" % name, '<?xml version="1.0" encoding="utf-8"?>\n' + text, "xml")
    out.flush()
    unknown = sorted({t for (t, n) in refs} - {"layout", "id", "string", "color", "dimen", "drawable", "mipmap",
                                                "style", "styleable", "array", "anim", "raw", "xml"})
    for t in unknown:
        print("not handled: R.%s (%d names)" % (t, len(missing(t))))
    print(", ".join("%s %d" % kv for kv in sorted(out.counts.items())) or "nothing to add")
    print("layouts mended: %d" % mended)


if __name__ == "__main__":
    main()
