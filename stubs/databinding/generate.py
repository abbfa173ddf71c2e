#!/usr/bin/env python3
"""Stand-in for the data binding compiler (not served): turns the app's data-binding layouts
(<layout> root, a <data> block, android:onClick="@{onClickListener}") into plain layouts for aapt,
one binding class per layout (its views by id, setOnClickListener) and the mapper that
DataBindingUtil loads. Only what this app's layouts use.

usage: generate.py RES_IN RES_OUT JAVA_OUT BINDING_PACKAGE R_PACKAGE"""
import os
import re
import shutil
import sys
import xml.etree.ElementTree as ET

ANDROID = '{http://schemas.android.com/apk/res/android}'
CLICK = '@{onClickListener}'
VIEW_PACKAGE = {'View': 'android.view', 'ViewStub': 'android.view', 'SurfaceView': 'android.view',
                'TextureView': 'android.view', 'WebView': 'android.webkit'}


def camel(name, upper):
    parts = [p for p in name.split('_') if p]
    text = ''.join(p[:1].upper() + p[1:] for p in parts)
    return text if upper else text[:1].lower() + text[1:]


def plain_layout(text):
    """The layout without its <layout> wrapper, <data> block and binding expressions."""
    start = re.search(r'<layout\b([^>]*)>', text)
    names = re.findall(r'xmlns:\w+="[^"]*"', start.group(1))
    body = text[start.end():text.rindex('</layout>')]
    body = re.sub(r'<data\b.*?</data>\s*|<data\b[^>]*/>\s*', '', body, flags=re.S)
    body = re.sub(r'\s*android:onClick="@\{onClickListener\}"', '', body)
    first = re.search(r'<([A-Za-z][\w.]*)([^>]*)>', body)
    missing = [n for n in names if n.split('=')[0] not in first.group(2)]
    body = body[:first.end(1)] + ''.join(' ' + n for n in missing) + body[first.end(1):]
    return '<?xml version="1.0" encoding="utf-8"?>\n' + body.strip() + '\n'


def binding_class(package, r_package, layout, root):
    views, clicks = [], []
    for element in root.iter():
        view_id = element.get(ANDROID + 'id', '')
        if not view_id.startswith('@+id/') and not view_id.startswith('@id/'):
            if element.get(ANDROID + 'onClick') == CLICK:
                sys.exit('%s: a view with %s needs an android:id' % (layout, CLICK))
            continue
        name = view_id.split('/', 1)[1]
        tag = element.tag
        cls = tag if '.' in tag else VIEW_PACKAGE.get(tag, 'android.widget') + '.' + tag
        views.append((cls, camel(name, False), name))
        if element.get(ANDROID + 'onClick') == CLICK:
            clicks.append(camel(name, False))
    name = camel(layout, True) + 'Binding'
    fields = ''.join('    public final %s %s;\n' % (cls, field) for cls, field, _ in views)
    finds = ''.join('        %s = root.findViewById(R.id.%s);\n' % (field, view_id) for _, field, view_id in views)
    sets = ''.join('        %s.setOnClickListener(listener);\n' % field for field in clicks)
    return name, BINDING % (package, r_package, layout, name, fields, name, finds, sets)


BINDING = """package %s;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import %s.R;

/** Made by the data binding stand-in from layout/%s.xml. */
public class %s extends ViewDataBinding {
%s
    public %s(View root) {
        super((Object) null, root, 0);
%s    }

    public void setOnClickListener(View.OnClickListener listener) {
%s    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
"""


def mapper(package, r_package, bindings):
    lines = ['package androidx.databinding;', '', 'import android.view.View;', '',
             'import %s.R;' % r_package, '',
             '/** Made by the data binding stand-in: maps a layout id to its binding. */',
             'public class DataBinderMapperImpl extends DataBinderMapper {', '    @Override',
             '    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {']
    for layout, name in bindings:
        lines += ['        if (layoutId == R.layout.%s) {' % layout,
                  '            return new %s.%s(view);' % (package, name), '        }']
    lines += ['        return null;', '    }', '', '    @Override',
              '    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {',
              '        return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;', '    }', '',
              '    @Override', '    public int getLayoutId(String tag) {', '        return 0;', '    }', '',
              '    @Override', '    public String convertBrIdToString(int id) {', '        return null;', '    }',
              '}', '']
    return '\n'.join(lines)


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as out:
        out.write(text)


def main(res_in, res_out, java_out, package, r_package):
    shutil.rmtree(res_out, ignore_errors=True)
    shutil.copytree(res_in, res_out)
    shutil.rmtree(java_out, ignore_errors=True)
    bindings = []
    for folder in sorted(os.listdir(res_in)):
        if not folder.startswith('layout'):
            continue
        for file in sorted(os.listdir(os.path.join(res_in, folder))):
            path = os.path.join(res_in, folder, file)
            with open(path, encoding='utf-8') as f:
                text = f.read()
            root = ET.fromstring(text.encode('utf-8'))
            if root.tag != 'layout':
                continue
            layout = file[:-len('.xml')]
            write(os.path.join(res_out, folder, file), plain_layout(text))
            name, source = binding_class(package, r_package, layout, root)
            write(os.path.join(java_out, *package.split('.'), name + '.java'), source)
            bindings.append((layout, name))
    write(os.path.join(java_out, 'androidx', 'databinding', 'DataBinderMapperImpl.java'),
          mapper(package, r_package, bindings))
    write(os.path.join(java_out, 'androidx', 'databinding', 'DataBindingComponent.java'),
          'package androidx.databinding;\n\n/** Made by the data binding stand-in: no binding adapters. */\n'
          'public interface DataBindingComponent {\n}\n')


if __name__ == '__main__':
    main(*sys.argv[1:6])
