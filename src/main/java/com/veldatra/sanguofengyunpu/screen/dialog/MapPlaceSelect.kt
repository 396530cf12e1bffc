/*
 * Shows a dialog for choosing a province and, optionally, one of its districts. Provinces come
 * from getProvinceInfoList(), and all districts are read once from the database on the IO
 * dispatcher. The districts are then filtered by the selected province's name into cityList, which
 * feeds the right-hand column. Confirming closes the dialog through the view model flag and passes
 * onGet either the chosen district with a null name, or null with the province name when no
 * district was picked.
 */
package com.veldatra.sanguofengyunpu.screen.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.showToast
import com.veldatra.sanguofengyunpu.component.DialogBottomBar
import com.veldatra.sanguofengyunpu.component.DiaLogTitle
import com.veldatra.sanguofengyunpu.entity.map.DistrictEntity
import com.veldatra.sanguofengyunpu.entity.map.getProvinceInfoList
import com.veldatra.sanguofengyunpu.ui.theme.dialogColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun MapPlaceSelectDialog(newViewModel: NewViewModel,onGet:(DistrictEntity?,String?)->Unit) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Every exit path, whether cancel, outside tap or confirm, closes the dialog only by clearing
    // showMapPlaceSelectDialog on the view model.
    val onDismiss = { newViewModel.showMapPlaceSelectDialog = false }
    // Remembered so the list and the indices into it stay stable across recompositions.
    val placeList = remember {
        getProvinceInfoList()
    }
    // Starts at 0, so the first province is preselected; the initial filter and the confirm button
    // both index placeList with it.
    val placeSelectIndex = remember {
        mutableIntStateOf(0)
    }
    // cityDBList holds every district, and cityList holds only those of the selected province;
    // both stay null until the database load completes.
    val cityDBList = remember{mutableStateOf<List<DistrictEntity>?>(null)}
    val cityList = remember{mutableStateOf<List<DistrictEntity>?>(null)}
    // A value of -1 means no district is chosen, and confirm then reports the province name
    // instead of a district.
    val citySelectIndex = remember {
        mutableIntStateOf(-1)
    }

    // The Unit key runs this load once each time the dialog enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // The DAO query runs off the main thread, and the compose state is written back only on
        // Main.
        scope.launch(Dispatchers.IO) {
            val districtDao = newViewModel.database.districtDao()
            val data =  districtDao.getAllDistricts()
            withContext(Dispatchers.Main){
                 cityDBList.value = data
                 // Keeps districts whose provinceName equals the selected province's name. For
                 // example, with index 0 selected, only districts matching placeList[0].name
                 // remain, and the list is empty if none match.
                 cityList.value = cityDBList.value?.filter{
                    it.provinceName == placeList[placeSelectIndex.intValue].name
                }
            }
        }
    }

    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(dialogColor, RoundedCornerShape(32.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            DiaLogTitle("地区选择", onDismiss)

            Row (
                modifier = Modifier.height(384.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ){
                // The left column lists every province; tapping one makes it the current filter.
                LazyColumn{
                    items(placeList.size){index ->
                        Surface(
                            modifier = Modifier.clickable {
                                // The province index is set first and the district selection is
                                // reset to -1 before refiltering, because the old district index
                                // referred to the previous province's list.
                                placeSelectIndex.intValue = index
                                citySelectIndex.intValue = -1
                                cityList.value = cityDBList.value?.filter{
                                    it.provinceName == placeList[placeSelectIndex.intValue].name
                                }
                            },
                            color = if(index == placeSelectIndex.intValue){
                                Color(0xffba68c8)
                            }else{
                                Color(0xffd1c4e9)
                            }
                        ) {
                            Text(
                                text = placeList[index].name,
                                modifier = Modifier
                                    .padding(8.dp)
                                    .width(72.dp),
                                color = if(index == placeSelectIndex.intValue){
                                    Color(0xffffffff)
                                }else{
                                    Color(0xff000000)
                                },
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Start
                            )
                        }
                    }
                }
                // The district column appears only once the load has produced a list, so until
                // then the dialog shows provinces alone.
                cityList.value?.let {
                    LazyColumn{
                        items(it.size){index ->
                            Surface(
                                modifier = Modifier
                                    .clickable {
                                        // This index points into the current cityList and stays
                                        // meaningful only until the province changes.
                                        citySelectIndex.intValue = index
                                    },
                                color = if(index == citySelectIndex.intValue){
                                    Color(0xffba68c8)
                                }else{
                                    Color(0xffd1c4e9)
                                }
                            ) {
                                Text(
                                    text = it[index].name,
                                    modifier = Modifier
                                        .padding(8.dp)
                                        .width(96.dp),
                                    color = if(index == citySelectIndex.intValue){
                                        Color(0xffffffff)
                                    }else{
                                        Color(0xff000000)
                                    },
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Start
                                )
                            }
                        }
                    }
                }
            }


            // The right button confirms the choice and the middle button cancels.
            DialogBottomBar(
                onRightClick = {
                    val list = cityList.value
                    if(list == null){
                        // A null list means the districts have not loaded yet, so a toast is shown
                        // and the dialog stays open.
                        showToast(context, "未知错误")
                    }else{
                        // With a province chosen and no district tapped, the call is onGet(null,
                        // province name); after tapping the third district, it is onGet(list[2],
                        // null).
                        if(citySelectIndex.intValue == -1){
                            // The dialog is dismissed before onGet runs, in both branches.
                            onDismiss()
                            onGet(null,placeList[placeSelectIndex.intValue].name)
                        }else{
                            onDismiss()
                            onGet(
                                list[citySelectIndex.intValue],
                                null
                            )

                        }
                    }
                },
                onMiddleClick = onDismiss
            )
        }

    }
}
