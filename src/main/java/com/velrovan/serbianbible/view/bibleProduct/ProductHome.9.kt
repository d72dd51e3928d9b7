package com.velrovan.serbianbible.view.bibleProduct

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.getNonScaledSp
import com.velrovan.serbianbible.view.utils

// This part of the file holds the composable that shows the no-internet message,
// with its refresh button. It relies on the shared helper, the active activity
// and the size and theme values taken from utils.

@Composable
fun No_internet_message(onRefresh: () -> Unit) {
    val sharedHelper = utils.sharedHelper
    // utils.activity must be set before this is composed, since the !! throws on null.
    val activity = utils.activity!!
    // theme must hold a color string that parseColor accepts, such as "#RRGGBB"; any other value
    // makes the border color below throw.
    val theme = sharedHelper.getString(activity, utils.theme)

// Border color taken from the saved theme value
    val borderColor = Color(android.graphics.Color.parseColor(theme))
    val context = LocalContext.current
     Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally

   ){
     // The Box holds a square of utils.size200to400 dp around the 40dp icon and centers the icon
     // in it.
     Box(
        modifier = Modifier
            .size(utils.size200to400.dp), // Set the size of the Box
        contentAlignment = Alignment.Center  // Align the Image inside the Box
    ) {
        Image(
            painter = painterResource(id = R.drawable.nowifi),
            contentDescription = "",
            modifier = Modifier.size(40.dp)  // Set the size of the Image
        )
    }

       // Padding on an empty Spacer applies to both sides, so this leaves a 20dp gap; the Spacer
       // below leaves 10dp.
       Spacer(Modifier.padding(10.dp))
       Text(stringResource(R.string.no_internet_desc),
           modifier = Modifier.padding(horizontal = 10.dp),
           fontSize = getNonScaledSp(utils.size16to21),
           fontWeight = FontWeight.Bold,
           textAlign = TextAlign.Center
       )
       Spacer(Modifier.padding(5.dp))

       // The button only calls onRefresh, so the caller decides what a retry does.
       OutlinedButton(
           onClick = onRefresh,
           modifier = Modifier,
           shape = RoundedCornerShape(20.dp),
           border = BorderStroke(1.dp, borderColor),
         ) {
           Row(
               horizontalArrangement = Arrangement.Start,
               verticalAlignment = Alignment.Top
           ) {
               Icon(
                   painter = painterResource(R.drawable.refresh),
                   contentDescription = "",
                   modifier = Modifier.padding(end = 4.dp),
                   tint = Color.Black
               )

               val txt = context.resources.getString(R.string.feedbace_Retry)

               Text(text = txt,
                   color = Color.Black,
                   fontSize = getNonScaledSp(15))

           }
       }

   }

}
