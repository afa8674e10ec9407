// Stand-in for Firebase's ktx entry point object (firebase-common-ktx).
package com.google.firebase.ktx

object Firebase
