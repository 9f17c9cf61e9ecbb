#!/usr/bin/env python3
"""Writes the route and service tables that app/router/RouterStore reads
(src/main/java/com/didi/drouter/loader/app/ViewRouterLoader.java and ServiceRouterLoader.java) from the
@PageRoute/@Route and @ServiceProvider annotations of the files in the build (tools/parts.txt less
tools/out.txt, as tools/subset.py takes them).
  tools/routes.py"""
import os, re

from subset import build_files, src

loaders = os.path.join(src, 'com/didi/drouter/loader/app')


def args_of(text, start):
    """The text inside the parentheses that open at text[start]."""
    depth = 0
    for i in range(start, len(text)):
        if text[i] == '(':
            depth += 1
        elif text[i] == ')':
            depth -= 1
            if depth == 0:
                return text[start + 1:i], i + 1
    return '', start


def resolve(name, package, imports):
    head = name.split('.')[0]
    if head in imports:
        return imports[head] + name[len(head):]
    if '.' in name and name[0].islower():
        return name
    return (package + '.' if package else '') + name


def scan(path):
    with open(os.path.join(src, path), encoding='utf-8', errors='replace') as f:
        text = f.read()
    code = re.sub(r'/\*.*?\*/|//[^\n]*', '', text, flags=re.S)
    m = re.search(r'^\s*package\s+([\w.]+)', code, re.M)
    package = m.group(1) if m else ''
    imports = {i.split('.')[-1]: i for i in re.findall(r'^\s*import\s+([\w.]+)\s*;?\s*$', code, re.M)}
    routes, services = [], []
    for m in re.finditer(r'@(PageRoute|Route|ServiceProvider)\s*\(', code):
        args, end = args_of(code, m.end() - 1)
        decl = re.search(r'\b(?:class|object|interface)\s+(\w+)', code[end:])
        if not decl:
            continue
        target = (package + '.' if package else '') + decl.group(1)
        body = re.sub(r'\binterceptors\s*=\s*(\[[^\]]*\]|\{[^}]*\}|[\w.]+(?:\.class|::class))', '', args)
        if m.group(1) == 'ServiceProvider':
            alias = re.search(r'alias\s*=\s*"([^"]*)"', args)
            priority = re.search(r'priority\s*=\s*(-?\d+)', args)
            value = re.sub(r'(alias|priority)\s*=\s*("[^"]*"|-?\d+)', '', body)
            for cls in re.findall(r'([\w.]+?)(?:\.class|::class)', value):
                services.append((resolve(cls, package, imports), target,
                                 alias.group(1) if alias else '', int(priority.group(1)) if priority else 0))
        else:
            for key in re.findall(r'"([^"]*)"', body):
                routes.append((key[1:] if key.startswith('/') else key, target))
    return routes, services


def write(name, doc, kind, body):
    with open(os.path.join(loaders, name + '.java'), 'w') as f:
        f.write('package com.didi.drouter.loader.app;\n\n'
                'import com.didi.drouter.meta.MetaDetail;\n'
                'import com.didi.drouter.store.AbsRouterLoader;\n\n'
                + ('import java.util.LinkedHashSet;\n' if kind == 'service' else '')
                + 'import java.util.Map;\n'
                + ('import java.util.Set;\n' if kind == 'service' else '')
                + '\n/**\n * %s\n */\npublic class %s extends AbsRouterLoader {\n\n' % (doc, name)
                + body + '}\n')


routes, services = {}, set()
for path in build_files():
    r, s = scan(path)
    for key, target in r:
        routes.setdefault(key, target)
    services.update(s)
view = ('    @Override\n    @SuppressWarnings("unchecked")\n    public void load(Map<?, ?> data) {\n'
        '        Map<String, MetaDetail> paths = (Map<String, MetaDetail>) data;\n'
        + ''.join('        paths.put("%s", MetaDetail.route(%s.class));\n' % (k, routes[k]) for k in sorted(routes))
        + '    }\n')
write('ViewRouterLoader', 'The pages and routes of the app by route key (generated from @PageRoute and @Route).',
      'view', view)
service = ('    @Override\n    @SuppressWarnings("unchecked")\n    public void load(Map<?, ?> data) {\n'
           '        Map<Class<?>, Set<MetaDetail>> services = (Map<Class<?>, Set<MetaDetail>>) data;\n'
           + ''.join('        put(services, %s.class, MetaDetail.service(%s.class, "%s", %d));\n' % s
                     for s in sorted(services))
           + '    }\n\n'
           '    private static void put(Map<Class<?>, Set<MetaDetail>> services, Class<?> service, MetaDetail detail) {\n'
           '        Set<MetaDetail> details = services.get(service);\n'
           '        if (details == null) {\n'
           '            details = new LinkedHashSet<>();\n'
           '            services.put(service, details);\n'
           '        }\n'
           '        details.add(detail);\n'
           '    }\n')
write('ServiceRouterLoader', 'The providers of each service (generated from @ServiceProvider).', 'service', service)
print(len(routes), 'routes,', len(services), 'service providers')
