package org.intellij.markdown.ast.impl

import org.intellij.markdown.IElementType
import org.intellij.markdown.ast.ASTNode

/** ListCompositeNode's constructor under the obfuscated name the decompiled code gives it. */
@Suppress("UNCHECKED_CAST")
fun a(type: IElementType, children: List<*>) = ListCompositeNode(type, children as List<ASTNode>)
