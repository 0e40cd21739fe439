"""Stand-in for the data-binding compiler (androidx.databinding, not served).

Usage: generate.py RES_IN RES_OUT JAVA_OUT SOURCE_ROOT...

Copies the resources from RES_IN to RES_OUT. Each binding layout (a <layout> root with <data>, or a
plain root whose android:tag is "layout/NAME_0") is written out as Android reads it: the root tagged
"layout/NAME_0", each view with a binding expression tagged "binding_N", the expressions removed.
For each such layout it writes into JAVA_OUT, unless a source root already holds the class:
  XxxBinding      abstract: a field for each view with an id, the @Bindable variables, inflate/bind;
  XxxBindingImpl  the (DataBindingComponent, View) constructor, setVariable with the BR ids of the
                  app mapper's InnerBrLookup, and executeBindings that applies each expression.
It also writes the mapper of each module that the app mapper's collectDependencies names and that
no source root holds, one for the layouts that no mapper names, and
androidx.databinding.DataBinderMapperImpl, which merges them all.
The package of a binding class is the one its users import (the source roots are searched), else the app's.
Expressions: variables, a.b property reads, a.m(x) calls, literals, ! && || == != < > <= >= + -,
c ? a : b, @string/x, @string/x(args), @color/x, @drawable/x, imported classes (View.GONE) and
listener lambdas such as () -> click.onAction(1).
"""
import os, re, shutil, sys
import xml.etree.ElementTree as ET

A = "{http://schemas.android.com/apk/res/android}"
R = "com.rnvgnqca.chj.R"
DEFAULT_PKG = "com.lanrorex.lvd.databinding"
JAVA_LANG = {"String", "Integer", "Boolean", "Long", "Float", "Double", "Object", "CharSequence", "Math", "Character"}
PRIMITIVES = {"int": "Integer", "boolean": "Boolean", "long": "Long", "float": "Float", "double": "Double", "char": "Character"}
VIEW_PKGS = {"View": "android.view", "ViewGroup": "android.view", "ViewStub": "android.view", "SurfaceView": "android.view",
             "TextureView": "android.view", "WebView": "android.webkit"}

res_in, res_out, java_out = sys.argv[1:4]
compiled = sys.argv[4:]


def camel(name, upper=False):
    parts = re.split(r"_+", name)
    s = parts[0] + "".join(p[:1].upper() + p[1:] for p in parts[1:])
    return s[:1].upper() + s[1:] if upper else s


def sources(roots):
    for root in roots:
        for d, _, files in os.walk(root):
            for f in files:
                if f.endswith((".java", ".kt")):
                    yield os.path.join(d, f)


def read(p):
    return open(p, encoding="utf-8").read()


# What the source roots hold, and the binding adapters they declare.
existing, adapters, app_mapper = set(), {}, None
for p in sources(compiled):
    text = read(p)
    pkg = re.search(r"^package\s+([\w.]+)", text, re.M)
    pkg = pkg.group(1) if pkg else ""
    for m in re.finditer(r"^(?:public |abstract |open |final |data |internal )*(?:class|interface|object)\s+(\w+)", text, re.M):
        existing.add(pkg + "." + m.group(1))
    if os.path.basename(p) == "DataBinderMapperImpl.java" and "InnerBrLookup" in text:
        app_mapper = (pkg, text)
    for m in re.finditer(r"@BindingAdapter\((.*?)\)\s*(?:@\w+\s*)*fun\s+(\w+)", text, re.S):
        owner = re.findall(r"^(?:object|class)\s+(\w+)", text[:m.start()], re.M)
        names = re.findall(r'"([^"]+)"', m.group(1))
        adapters[tuple(names)] = (pkg + "." + owner[-1], m.group(2))

br = {}
deps = []
if app_mapper:
    br = {n: int(i) for i, n in re.findall(r'sKeys\.put\((\d+), "(\w+)"\)', app_mapper[1])}
    deps = re.findall(r"new ([\w.]+)\.DataBinderMapperImpl\(\)", app_mapper[1])
next_br = [max(br.values(), default=0) + 1]


def br_id(name):
    if name not in br:
        br[name] = next_br[0]
        next_br[0] += 1
    return br[name]


# The package each binding class is used under.
binding_pkg = {}
for p in sources(compiled):
    for pkg, cls in re.findall(r"\b([a-z][\w.]*)\.databinding\.(\w+Binding)\b", read(p)):
        binding_pkg.setdefault(cls, pkg + ".databinding")

# Resources: copy all, then rewrite the binding layouts.
shutil.rmtree(res_out, ignore_errors=True)
shutil.copytree(res_in, res_out)
layout_dir = os.path.join(res_in, "layout")
layouts = {}
for f in sorted(os.listdir(layout_dir)) if os.path.isdir(layout_dir) else []:
    if f.endswith(".xml"):
        text = read(os.path.join(layout_dir, f))
        for prefix, uri in re.findall(r'xmlns:(\w+)="([^"]+)"', text):
            ET.register_namespace(prefix, uri)
        tree = ET.ElementTree(ET.fromstring(text))
        root = tree.getroot()
        if root.tag == "layout" or (root.get(A + "tag") or "").startswith("layout/"):
            layouts[f[:-4]] = tree


def qualify(t, imports):
    t = t.strip()
    base = t.split("<")[0]
    if base in imports:
        return imports[base] + t[len(base):]
    if base in JAVA_LANG:
        return "java.lang." + t
    return t


def view_type(el):
    tag = el.tag
    if tag == "view":
        return el.get("class")
    if "." in tag:
        return tag.replace("$", ".")
    if tag in ("include", "fragment", "merge", "requestFocus"):
        return "android.view.View"
    return VIEW_PKGS.get(tag, "android.widget") + "." + tag


class Expr:
    """Turns one binding expression into Java whose value is an Object."""
    TOKEN = re.compile(r"\s*(@\w+/\w+|\d+\.\d+[fFdD]?|\d+[lLfFdD]?|'[^']*'|\"[^\"]*\"|`[^`]*`|->|==|!=|<=|>=|&&|\|\||[A-Za-z_]\w*|.)")

    def __init__(self, text, variables, imports, params=()):
        self.toks = [t for t in self.TOKEN.findall(text) if t.strip()]
        self.i, self.vars, self.imports, self.params = 0, variables, imports, set(params)

    def peek(self, k=0):
        return self.toks[self.i + k] if self.i + k < len(self.toks) else None

    def take(self, want=None):
        t = self.peek()
        if want is not None and t != want:
            raise SyntaxError("expected %s at %s in %s" % (want, t, " ".join(self.toks)))
        self.i += 1
        return t

    def parse(self):
        out = self.ternary()
        if self.peek() is not None:
            raise SyntaxError("unexpected %s in %s" % (self.peek(), " ".join(self.toks)))
        return out

    def ternary(self):
        c = self.binary(0)
        if self.peek() == "?":
            self.take()
            a = self.ternary()
            self.take(":")
            b = self.ternary()
            return "(bool(%s) ? (Object) (%s) : (Object) (%s))" % (c, a, b)
        return c

    LEVELS = [["||"], ["&&"], ["==", "!="], ["<", ">", "<=", ">="], ["+", "-"]]

    def binary(self, level):
        if level == len(self.LEVELS):
            return self.unary()
        left = self.binary(level + 1)
        while self.peek() in self.LEVELS[level]:
            op = self.take()
            right = self.binary(level + 1)
            if op in ("||", "&&"):
                left = "(bool(%s) %s bool(%s))" % (left, op, right)
            elif op == "==":
                left = "eq(%s, %s)" % (left, right)
            elif op == "!=":
                left = "!eq(%s, %s)" % (left, right)
            elif op == "+":
                left = "plus(%s, %s)" % (left, right)
            elif op == "-":
                left = "minus(%s, %s)" % (left, right)
            else:
                left = "(cmp(%s, %s) %s 0)" % (left, right, op)
        return left

    def unary(self):
        if self.peek() == "!":
            self.take()
            return "!bool(%s)" % self.unary()
        if self.peek() == "-":
            self.take()
            return "minus(0, %s)" % self.unary()
        return self.postfix()

    def args(self):
        self.take("(")
        out = []
        while self.peek() != ")":
            out.append("(Object) " + self.ternary())
            if self.peek() == ",":
                self.take()
        self.take(")")
        return out

    def postfix(self):
        out, static = self.primary()
        while self.peek() == ".":
            self.take()
            name = self.take()
            if self.peek() == "(":
                target = static + ".class" if static else out
                out = "call(%s)" % ", ".join([target, '"%s"' % name] + self.args())
            elif static:
                out = static + "." + name
            else:
                out = 'prop(%s, "%s")' % (out, name)
            static = None
        return out

    def primary(self):
        t = self.take()
        if t == "(":
            if self.lambda_ahead():
                return self.lambda_(), None
            out = self.ternary()
            self.take(")")
            return "(%s)" % out, None
        if t.startswith("@"):
            kind, name = t[1:].split("/")
            if kind == "string" and self.peek() == "(":
                return "String.format(getRoot().getResources().getString(%s.string.%s)%s)" % (
                    R, name, "".join(", " + a for a in self.args())), None
            if kind == "string":
                return "getRoot().getResources().getString(%s.string.%s)" % (R, name), None
            if kind == "color":
                return "getColorFromResource(getRoot(), %s.color.%s)" % (R, name), None
            if kind == "drawable":
                return "getDrawableFromResource(getRoot(), %s.drawable.%s)" % (R, name), None
            return "%s.%s.%s" % (R, kind, name), None
        if t[0] in "'`\"":
            return '"%s"' % t[1:-1].replace('"', '\\"'), None
        if t[0].isdigit():
            return t, None
        if t in ("true", "false", "null"):
            return t, None
        if t in self.params:
            return t, None
        if t in self.vars:
            return "m" + t[:1].upper() + t[1:], None
        if t in self.imports or t in JAVA_LANG:
            return None, qualify(t, self.imports)
        raise SyntaxError("unknown name %s in %s" % (t, " ".join(self.toks)))

    def lambda_ahead(self):
        k = 0
        while self.peek(k) not in (")", None):
            k += 1
        return self.peek(k + 1) == "->"

    def lambda_(self):
        params = []
        while self.peek() != ")":
            t = self.take()
            if t != ",":
                params.append(t)
        self.take(")")
        self.take("->")
        self.params |= set(params)
        body = self.ternary()
        p = params[0] if params else "_v"
        return "(android.view.View.OnClickListener) (%s) -> { Object _r = %s; }" % (p, body)


def expression(text, variables, imports):
    text = re.sub(r",\s*default\s*=.*$", "", text.strip()[text.strip().index("{") + 1:-1], flags=re.S)
    text = text.strip()
    if re.match(r"^\w+\s*->", text):
        text = "(" + text.replace("->", ") ->", 1)
    return Expr(text, variables, imports).parse()


def generate(name, tree):
    cls = camel(name, True) + "Binding"
    pkg = binding_pkg.get(cls, DEFAULT_PKG)
    root = tree.getroot()
    variables, imports = {}, {}
    if root.tag == "layout":
        data = root.find("data")
        for imp in data.findall("import") if data is not None else []:
            t = imp.get("type")
            imports[imp.get("alias") or t.split(".")[-1]] = t
        for var in data.findall("variable") if data is not None else []:
            variables[var.get("name")] = qualify(var.get("type"), imports)
        top = next(c for c in root if c.tag != "data")
    else:
        top = root
    top.set(A + "tag", "layout/%s_0" % name)
    parents = {c: p for p in top.iter() for c in p}
    slots = {top: 0}
    bound = []
    for el in top.iter():
        exprs = [(k, v) for k, v in el.attrib.items() if v.startswith(("@{", "@={"))]
        for k, _ in exprs:
            del el.attrib[k]
        if exprs:
            bound.append((el, exprs))
            if el not in slots and el.tag != "include":
                slots[el] = len(slots)
                el.set(A + "tag", "binding_%d" % slots[el])
    includes = [el for el in top.iter() if el.tag == "include" and el.get("layout", "")[8:] in layouts]
    for inc in includes:
        p = parents[inc]
        if p not in slots:
            slots[p] = len(slots)
            p.set(A + "tag", "binding_%d" % slots[p])
    for inc in includes:
        slots[inc] = len(slots)
    with_ids = []
    for el in top.iter():
        if el.get(A + "id", "").startswith("@+id/") or (el.get(A + "id", "").startswith("@id/") and el is not top):
            if el not in slots:
                slots[el] = len(slots)
                with_ids.append(el)
    out_dir = os.path.join(res_out, "layout")
    ET.ElementTree(top).write(os.path.join(out_dir, name + ".xml"), encoding="utf-8", xml_declaration=True)

    fields = {}
    for el in top.iter():
        ident = el.get(A + "id", "")
        if "/" in ident and el is not top or (el is top and ident.startswith("@+id/")):
            fname = camel(ident.split("/")[1])
            if el.tag == "include" and el in includes:
                inc_cls = camel(el.get("layout")[8:], True) + "Binding"
                fields[fname] = (binding_pkg.get(inc_cls, DEFAULT_PKG) + "." + inc_cls, el)
            else:
                fields[fname] = (view_type(el), el)
    order = sorted(fields)
    base_file = existing_file(pkg, cls)
    if base_file:
        sig = re.search(r"%s\(Object _bindingComponent, View _root, int _localFieldCount(.*?)\)" % cls, read(base_file), re.S)
        order = [p.split()[-1] for p in sig.group(1).split(",") if p.strip()] if sig else order
    else:
        write_base(pkg, cls, name, order, fields, variables)
    if pkg + "." + cls + "Impl" not in existing:
        write_impl(pkg, cls, name, order, fields, variables, imports, slots, bound, includes, with_ids)
    return pkg, cls


def existing_file(pkg, cls):
    if pkg + "." + cls not in existing:
        return None
    for p in sources(compiled):
        if os.path.basename(p) in (cls + ".java", cls + ".kt") and ("package " + pkg) in read(p):
            return p


def boxed(t):
    return "java.lang." + PRIMITIVES[t] if t in PRIMITIVES else t


def write(pkg, cls, body):
    d = os.path.join(java_out, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, cls + ".java"), "w", encoding="utf-8") as f:
        f.write("// Generated by stubs/databinding-compiler/generate.py.\npackage %s;\n\n%s" % (pkg, body))


def write_base(pkg, cls, name, order, fields, variables):
    b = ["public abstract class %s extends androidx.databinding.ViewDataBinding {" % cls]
    for f in order:
        b.append("  public final %s %s;" % (fields[f][0], f))
    for v, t in variables.items():
        b.append("  @androidx.databinding.Bindable\n  protected %s m%s;" % (t, v[:1].upper() + v[1:]))
    params = "".join(", %s %s" % (fields[f][0], f) for f in order)
    b.append("  protected %s(Object _bindingComponent, android.view.View _root, int _localFieldCount%s) {" % (cls, params))
    b.append("    super(_bindingComponent, _root, _localFieldCount);")
    for f in order:
        b.append("    this.%s = %s;" % (f, f))
    b.append("  }")
    for v, t in variables.items():
        cap = v[:1].upper() + v[1:]
        b.append("  public abstract void set%s(%s %s);" % (cap, t, v))
        b.append("  public %s get%s() {\n    return m%s;\n  }" % (t, cap, cap))
    lay = "%s.layout.%s" % (R, name)
    b.append("""  public static %(c)s inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static %(c)s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static %(c)s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
    return androidx.databinding.ViewDataBinding.<%(c)s>inflateInternal(inflater, %(l)s, root, attachToRoot, component);
  }
  public static %(c)s inflate(android.view.LayoutInflater inflater, Object component) {
    return androidx.databinding.ViewDataBinding.<%(c)s>inflateInternal(inflater, %(l)s, null, false, component);
  }
  public static %(c)s bind(android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static %(c)s bind(android.view.View view, Object component) {
    return (%(c)s) bind(component, view, %(l)s);
  }
}
""" % {"c": cls, "l": lay})
    write(pkg, cls, "\n".join(b))


def write_impl(pkg, cls, name, order, fields, variables, imports, slots, bound, includes, with_ids):
    n = len(slots)
    inc_fields = [f for f in order if fields[f][1] in includes]
    b = ["public class %sImpl extends %s {" % (cls, cls),
         "  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;",
         "  private static final android.util.SparseIntArray sViewsWithIds;",
         "  static {"]
    parents = {}
    root = next(el for el, s in slots.items() if s == 0)
    parent_of = {c: p for p in root.iter() for c in p}
    for inc in includes:
        parents.setdefault(parent_of[inc], []).append(inc)
    if parents:
        b.append("    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(%d);" % n)
        for p, incs in parents.items():
            names = [i.get("layout")[8:] for i in incs]
            b.append("    sIncludes.setIncludes(%d, new String[] {%s}, new int[] {%s}, new int[] {%s});" % (
                slots[p], ", ".join('"%s"' % x for x in names), ", ".join(str(slots[i]) for i in incs),
                ", ".join("%s.layout.%s" % (R, x) for x in names)))
    else:
        b.append("    sIncludes = null;")
    if with_ids:
        b.append("    sViewsWithIds = new android.util.SparseIntArray();")
        for el in with_ids:
            b.append("    sViewsWithIds.put(%s.id.%s, %d);" % (R, el.get(A + "id").split("/")[1], slots[el]))
    else:
        b.append("    sViewsWithIds = null;")
    b.append("  }")
    b.append("  private final Object[] mViews;\n  private boolean mDirty;")
    b.append("""  public %(c)sImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, %(n)d, sIncludes, sViewsWithIds));
  }
  private %(c)sImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    super(bindingComponent, root, 0%(a)s);
    mViews = bindings;""" % {"c": cls, "n": n, "a": "".join(
        ", (%s) bindings[%d]" % (fields[f][0], slots[fields[f][1]]) for f in order)})
    for el, s in sorted(slots.items(), key=lambda x: x[1]):
        if (el.get(A + "tag") or "").startswith(("layout/", "binding_")):
            b.append("    ((android.view.View) bindings[%d]).setTag(null);" % s)
    for f in inc_fields:
        b.append("    setContainedBinding(this.%s);" % f)
    b.append("    setRootTag(root);\n    invalidateAll();\n  }")
    b.append("  @Override\n  public void invalidateAll() {\n    synchronized (this) {\n      mDirty = true;\n    }")
    for f in inc_fields:
        b.append("    %s.invalidateAll();" % f)
    b.append("    requestRebind();\n  }")
    b.append("  @Override\n  public boolean hasPendingBindings() {\n    synchronized (this) {\n      if (mDirty) {\n        return true;\n      }\n    }")
    for f in inc_fields:
        b.append("    if (%s.hasPendingBindings()) {\n      return true;\n    }" % f)
    b.append("    return false;\n  }")
    b.append("  @Override\n  public boolean setVariable(int variableId, Object variable) {")
    for v, t in variables.items():
        b.append("    if (%d == variableId) {\n      set%s((%s) variable);\n      return true;\n    }" % (br_id(v), v[:1].upper() + v[1:], boxed(t)))
    b.append("    return false;\n  }")
    for v, t in variables.items():
        cap = v[:1].upper() + v[1:]
        b.append("""  @Override
  public void set%(cap)s(%(t)s %(v)s) {
    this.m%(cap)s = %(v)s;
    observe(%(v)s);
    synchronized (this) {
      mDirty = true;
    }
    notifyPropertyChanged(%(id)d);
    super.requestRebind();
  }""" % {"cap": cap, "t": t, "v": v, "id": br_id(v)})
    if inc_fields:
        b.append("  @Override\n  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {\n    super.setLifecycleOwner(lifecycleOwner);")
        for f in inc_fields:
            b.append("    %s.setLifecycleOwner(lifecycleOwner);" % f)
        b.append("  }")
    b.append("  @Override\n  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {\n    return false;\n  }")
    b.append("  @Override\n  protected void executeBindings() {\n    synchronized (this) {\n      mDirty = false;\n    }")
    for el, exprs in bound:
        view = "((android.view.View) mViews[%d])" % slots[el]
        done = set()
        attrs = {k.replace(A, "android:").split("}")[-1]: v for k, v in exprs}
        if el.tag == "include" and el in includes:
            for k, v in attrs.items():
                b.append("    ((androidx.databinding.ViewDataBinding) mViews[%d]).setVariable(%d, %s);" % (
                    slots[el], br_id(k.split(":")[-1]), expression(v, variables, imports)))
            continue
        for names, (owner, method) in adapters.items():
            if any(n in attrs or n.split(":")[-1] in attrs for n in names):
                vals = []
                for n in names:
                    key = n if n in attrs else n.split(":")[-1]
                    vals.append("(Object) " + expression(attrs[key], variables, imports) if key in attrs else "null")
                    done.add(key)
                b.append('    adapt("%s", "%s", %s%s);' % (owner, method, view, "".join(", " + v for v in vals)))
        for k, v in attrs.items():
            if k not in done:
                b.append('    setAttr(%s, "%s", %s);' % (view, k, expression(v, variables, imports)))
    for f in inc_fields:
        b.append("    executeBindingsOn(%s);" % f)
    b.append("  }\n}\n")
    write(pkg, cls + "Impl", "\n".join(b))


def write_mapper(pkg, names):
    b = ["public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {",
         "  @Override",
         "  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view, int layoutId) {"]
    for n in names:
        p, c = generated[n]
        b.append("    if (layoutId == %s.layout.%s) {\n      if (!\"layout/%s_0\".equals(view.getTag())) {\n"
                 "        throw new IllegalArgumentException(\"The tag for %s is invalid. Received: \" + view.getTag());\n      }\n"
                 "      return new %s.%sImpl(component, view);\n    }" % (R, n, n, n, p, c))
    b.append("    return null;\n  }")
    b.append("  @Override\n  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {\n    return null;\n  }")
    b.append("  @Override\n  public int getLayoutId(String tag) {")
    for n in names:
        b.append("    if (\"layout/%s_0\".equals(tag)) {\n      return %s.layout.%s;\n    }" % (n, R, n))
    b.append("    return 0;\n  }")
    b.append("  @Override\n  public String convertBrIdToString(int id) {\n    return null;\n  }\n}\n")
    write(pkg, "DataBinderMapperImpl", "\n".join(b))


shutil.rmtree(java_out, ignore_errors=True)
generated = {}
for name in layouts:
    generated[name] = generate(name, layouts[name])
for dep in deps:
    if dep + ".DataBinderMapperImpl" not in existing:
        write_mapper(dep, [n for n, (p, c) in generated.items() if p == dep + ".databinding"])
merged = ["public class DataBinderMapperImpl extends MergedDataBinderMapper {", "  DataBinderMapperImpl() {"]
if app_mapper:
    merged.append("    addMapper(new %s.DataBinderMapperImpl());" % app_mapper[0])
# Layouts that no mapper names get one of their own, so that DataBindingUtil still finds them.
mapped = set(re.findall(r'"layout/(\w+)_0"', app_mapper[1])) if app_mapper else set()
orphans = [n for n, (p, c) in generated.items() if n not in mapped and p[:-len(".databinding")] not in deps]
if orphans:
    write_mapper("androidx.databinding.orphans", orphans)
    merged.append("    addMapper(new androidx.databinding.orphans.DataBinderMapperImpl());")
merged.append("  }\n}\n")
write("androidx.databinding", "DataBinderMapperImpl", "\n".join(merged))
