/*
 * Draws a page-index label as a rounded text badge, centered vertically against the end edge of
 * its enclosing Box.
 */
package com.pspdfkit.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun BoxScope.IndexView(index: String, paddingValues: PaddingValues) {
    // The caller's padding comes first so the rounded background stays inside that inset, and the
    // 12dp/6dp padding comes after it so it pads the text within the badge; align needs the
    // BoxScope receiver.
    Modifier.padding(paddingValues).let { m ->
        Text(index, modifier = m
            .background(Color(0x80000000), shape = RoundedCornerShape(10))
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .align(Alignment.CenterEnd),
            color = Color.White,
            fontSize = 12.sp)
    }
}
